/*
 * Provides AWS region checks, the endpoint domain of a region, and Signature Version 4 signing of
 * HTTP requests. sign builds the canonical request from the method, path, canonical query, sorted
 * lower-case headers and payload hash. It hashes that into the string to sign under a date scope
 * and signs it with a key derived by chained HMAC-SHA256. canonicalQuery and reencode normalize
 * the query, while sha256 and hmac wrap crypto failures in EngineException. The class holds no
 * state, and the domain override is read from a system property on every call.
 */
package SolmeTo;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * AWS regions, the service domain of a region, and Signature Version 4 request signing.
 */
final class AwsHelper {

	private AwsHelper() {
	}

	/** The system property that, when set, is the domain used in place of AWS's own (tests point it here). */
	static final String DOMAIN_PROPERTY = "solmeto.aws.domain";

	/**
	 * The known region codes; findRegionCode accepts only exact, case-sensitive matches from this
	 * list, so other spellings should go through normalizeRegion first.
	 */
	private static final List<String> REGIONS = Arrays.asList(
			"us-east-1", "us-east-2", "us-west-1", "us-west-2", "af-south-1", "ap-east-1", "ap-east-2",
			"ap-south-1", "ap-south-2", "ap-southeast-1", "ap-southeast-2", "ap-southeast-3", "ap-southeast-4",
			"ap-southeast-5", "ap-southeast-7", "ap-northeast-1", "ap-northeast-2", "ap-northeast-3",
			"ca-central-1", "ca-west-1", "eu-central-1", "eu-central-2", "eu-west-1", "eu-west-2", "eu-west-3",
			"eu-south-1", "eu-south-2", "eu-north-1", "il-central-1", "me-south-1", "me-central-1",
			"mx-central-1", "sa-east-1", "cn-north-1", "cn-northwest-1", "us-gov-east-1", "us-gov-west-1");

	/** The region code when the text is one, else empty. */
	static String findRegionCode(String region) {
		return REGIONS.contains(region) ? region : "";
	}

	/** A region written another way as a code: US_WEST_2 gives us-west-2. */
	static String normalizeRegion(String text) {
		// Lower-casing with the root locale keeps the result independent of the default locale;
		// the result is not checked against the known regions.
		return text.trim().toLowerCase(Locale.ROOT).replace('_', '-');
	}

	/** The domain of the region's endpoints, for instance us-west-2.amazonaws.com. */
	static String getDomain(String region) {
		// The property is read on every call, so setting it at run time takes effect at once;
		// without it, regions starting with cn- get the .com.cn domain, so cn-north-1 gives
		// cn-north-1.amazonaws.com.cn.
		String domain = System.getProperty(DOMAIN_PROPERTY);
		if (domain == null) {
			domain = region.startsWith("cn-") ? "amazonaws.com.cn" : "amazonaws.com";
		}
		return region + "." + domain;
	}

	/**
	 * The Authorization header of a Signature Version 4 request. The host header (from the URL) and the
	 * given headers are signed; the time must be the one the x-amz-date header holds.
	 */
	static String sign(String service, String accessKey, String secretKey, DateTime time, String region,
			String method, String url, String payload, Map<String, String> headers) {
		URI uri = URI.create(url);
		// The TreeMap keeps header names sorted, as the canonical headers and the signed-header
		// list need. Names are lower-cased and values trimmed, so a given Host header replaces the
		// one taken from the URL, and names differing only in case collapse into one.
		TreeMap<String, String> signed = new TreeMap<>();
		signed.put("host", uri.getAuthority());
		headers.forEach((name, value) -> signed.put(name.toLowerCase(Locale.ROOT), value.trim()));
		StringBuilder canonicalHeaders = new StringBuilder();
		signed.forEach((name, value) -> canonicalHeaders.append(name).append(':').append(value).append('\n'));
		String signedHeaders = String.join(";", signed.keySet());

		// An empty path is signed as /. The blank line after the headers comes from their own
		// trailing newline plus this separator, and the last line is the hex SHA-256 of the
		// payload.
		String canonicalRequest = method + "\n" + (MathUtil.isNullOrEmpty(uri.getRawPath()) ? "/" : uri.getRawPath())
				+ "\n" + canonicalQuery(uri.getRawQuery()) + "\n" + canonicalHeaders + "\n" + signedHeaders + "\n"
				+ MathUtil.toHex(sha256(payload));
		// The date stamp and the timestamp both come from this one time, so the caller's
		// x-amz-date header must hold this same time.
		String date = time.format("yyyyMMdd");
		String scope = date + "/" + region + "/" + service + "/aws4_request";
		String stringToSign = "AWS4-HMAC-SHA256\n" + time.format("yyyyMMdd'T'HHmmss'Z'") + "\n" + scope + "\n"
				+ MathUtil.toHex(sha256(canonicalRequest));

		// The key is derived by chaining HMAC-SHA256: AWS4 plus the secret signs the date, that
		// result signs the region, then the service, then aws4_request. The final key signs the
		// string to sign.
		byte[] key = ("AWS4" + secretKey).getBytes(StandardCharsets.UTF_8);
		for (String part : new String[] { date, region, service, "aws4_request" }) {
			key = hmac(key, part);
		}
		return "AWS4-HMAC-SHA256 Credential=" + accessKey + "/" + scope + ", SignedHeaders=" + signedHeaders
				+ ", Signature=" + MathUtil.toHex(hmac(key, stringToSign));
	}

	/** The query's parameters encoded as RFC 3986 does and sorted by name, then value. */
	private static String canonicalQuery(String query) {
		// A null or empty query gives an empty query line in the canonical request.
		if (MathUtil.isNullOrEmpty(query)) {
			return "";
		}
		List<String[]> pairs = new ArrayList<>();
		for (String pair : query.split("&")) {
			// A pair without = counts as a name with an empty value, so a&b=1 gives a= and b=1.
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			pairs.add(new String[] { reencode(name), reencode(value) });
		}
		// Sorting runs on the reencoded text, by name and then by value, so b=2&a=1&a=0 becomes
		// a=0&a=1&b=2.
		pairs.sort(Comparator.<String[], String>comparing(p -> p[0]).thenComparing(p -> p[1]));
		StringJoiner out = new StringJoiner("&");
		for (String[] pair : pairs) {
			out.add(pair[0] + "=" + pair[1]);
		}
		return out.toString();
	}

	private static String reencode(String text) {
		// Decoding first means a value arrives in one form whether the URL held it percent-encoded
		// or raw; URLDecoder also turns + into a space before it is encoded again.
		return MathUtil.urlEncode(URLDecoder.decode(text, StandardCharsets.UTF_8), true);
	}

	private static byte[] sha256(String text) {
		// A missing algorithm is wrapped in the unchecked EngineException, so callers of sign
		// handle no checked exception.
		try {
			return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
		} catch (GeneralSecurityException e) {
			throw new EngineException(e);
		}
	}

	private static byte[] hmac(byte[] key, String text) {
		try {
			// A new Mac is made on each call, so no state is shared between calls or threads.
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key, "HmacSHA256"));
			return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
		} catch (GeneralSecurityException e) {
			throw new EngineException(e);
		}
	}
}
