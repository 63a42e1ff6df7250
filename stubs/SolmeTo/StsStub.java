// A stand-in of the AWS STS service for the tests (own code): an HTTPS server on loopback that checks each
// request's Signature Version 4 signature against the secret key it was started with, answers GetSessionToken
// with credentials it makes up (expiring after DurationSeconds), and answers a bad signature, a credential scope
// of another date, region or service, a bad parameter or an unknown action with an STS-style error document and
// status. Its certificate is the key store named by the javax.net.ssl.keyStore setting of the test run (pom.xml).
package SolmeTo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;

public final class StsStub implements AutoCloseable {

	private static final Pattern AUTHORIZATION = Pattern.compile(
			"AWS4-HMAC-SHA256 Credential=([^/]+)/(\\d{8})/([^/]+)/([^/]+)/aws4_request, SignedHeaders=([^,]+), Signature=(\\p{XDigit}+)");
	private static final String NS = "https://sts.amazonaws.com/doc/2011-06-15/";

	private final HttpsServer server;
	private final String secretKey;
	private final SecureRandom random = new SecureRandom();

	/** The last signed request: its query parameters (decoded), the region of its signature, the credentials issued. */
	public volatile Map<String, String> lastQuery;
	public volatile String lastRegion;
	public volatile Map<String, String> issued;

	public StsStub(String secretKey) throws IOException, GeneralSecurityException {
		this.secretKey = secretKey;
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	@Override
	public void close() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			Map<String, String> query = new TreeMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			// Parameters are read only from the query string; STS also takes them form-encoded in
			// a POST body, which here is only hashed for the signature.
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				String[] nv = pair.split("=", 2);
				query.put(decode(nv[0]), nv.length > 1 ? decode(nv[1]) : "");
			}
			String authorization = exchange.getRequestHeaders().getFirst("Authorization");
			Matcher m = AUTHORIZATION.matcher(authorization == null ? "" : authorization);
			String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
			// x-amz-date is never compared with the clock, whereas STS refuses requests signed too
			// long ago.
			String date = String.valueOf(exchange.getRequestHeaders().getFirst("x-amz-date"));
			if (m.matches() && !(m.group(4).equals("sts") && host.startsWith("sts." + m.group(3) + ".")
					&& date.startsWith(m.group(2)))) {
				reply(exchange, 403, error("SignatureDoesNotMatch", "The credential scope " + m.group(2) + "/" + m.group(3)
						+ "/" + m.group(4) + " is not the date, region and service of this request to " + host + "."));
				return;
			}
			// Any access key ID passes if the signature matches the one secret key, whereas STS
			// rejects an access key ID it does not know.
			if (!m.matches() || !m.group(6).equals(signature(exchange, query, m))) {
				reply(exchange, 403, error("SignatureDoesNotMatch", "The request signature we calculated does not match"
						+ " the signature you provided. Check your AWS Secret Access Key and signing method."));
				return;
			}
			lastQuery = query;
			lastRegion = m.group(3);
			if (!"GetSessionToken".equals(query.get("Action"))) {
				reply(exchange, 400, error("InvalidAction", "Could not find operation " + query.get("Action")
						+ " for version " + query.get("Version")));
				return;
			}
			Map<String, String> credentials = new LinkedHashMap<>();
			credentials.put("AccessKeyId", "ASIA" + HexFormat.of().withUpperCase().formatHex(bytes(8)));
			credentials.put("SecretAccessKey", Base64.getEncoder().encodeToString(bytes(30)));
			credentials.put("SessionToken", Base64.getEncoder().encodeToString(bytes(96)));
			// DurationSeconds is not range-checked and the MFA serial and token are never
			// verified, whereas STS rejects a duration outside its limits and a wrong MFA code.
			long seconds = Long.parseLong(query.getOrDefault("DurationSeconds", "43200"));
			credentials.put("Expiration", Instant.now().plusSeconds(seconds).truncatedTo(ChronoUnit.SECONDS).toString());
			issued = credentials;
			StringBuilder xml = new StringBuilder("<GetSessionTokenResponse xmlns=\"" + NS + "\">\n"
					+ "  <GetSessionTokenResult>\n    <Credentials>\n");
			credentials.forEach((k, v) -> xml.append("      <" + k + ">" + v + "</" + k + ">\n"));
			xml.append("    </Credentials>\n  </GetSessionTokenResult>\n  <ResponseMetadata><RequestId>"
					+ UUID.randomUUID() + "</RequestId></ResponseMetadata>\n</GetSessionTokenResponse>\n");
			reply(exchange, 200, xml.toString());
		} catch (RuntimeException e) {
			// a bad parameter value, or a signed header that was not sent
			reply(exchange, 400, error("ValidationError", String.valueOf(e)));
		} catch (GeneralSecurityException e) {
			reply(exchange, 500, error("InternalFailure", String.valueOf(e)));
		} finally {
			exchange.close();
		}
	}

	/** The signature AWS would compute for this request: canonical request, string to sign, derived key. */
	private String signature(HttpExchange exchange, Map<String, String> query, Matcher m)
			throws IOException, GeneralSecurityException {
		StringBuilder canonical = new StringBuilder(exchange.getRequestMethod()).append('\n')
				.append(exchange.getRequestURI().getRawPath()).append('\n');
		String sep = "";
		for (Map.Entry<String, String> e : query.entrySet()) {
			canonical.append(sep).append(encode(e.getKey())).append('=').append(encode(e.getValue()));
			sep = "&";
		}
		canonical.append('\n');
		for (String name : m.group(5).split(";")) {
			canonical.append(name).append(':').append(exchange.getRequestHeaders().getFirst(name).trim()).append('\n');
		}
		canonical.append('\n').append(m.group(5)).append('\n')
				.append(hex(MessageDigest.getInstance("SHA-256").digest(exchange.getRequestBody().readAllBytes())));
		String scope = m.group(2) + "/" + m.group(3) + "/" + m.group(4) + "/aws4_request";
		String toSign = "AWS4-HMAC-SHA256\n" + exchange.getRequestHeaders().getFirst("x-amz-date") + "\n" + scope
				+ "\n" + hex(MessageDigest.getInstance("SHA-256").digest(canonical.toString().getBytes(StandardCharsets.UTF_8)));
		byte[] key = hmac(("AWS4" + secretKey).getBytes(StandardCharsets.UTF_8), m.group(2));
		key = hmac(hmac(hmac(key, m.group(3)), m.group(4)), "aws4_request");
		return hex(hmac(key, toSign));
	}

	private static byte[] hmac(byte[] key, String data) throws GeneralSecurityException {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(key, "HmacSHA256"));
		return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
	}

	private static String hex(byte[] data) {
		return HexFormat.of().formatHex(data);
	}

	/** RFC 3986 encoding: unreserved characters stay, every other byte is %XX. */
	private static String encode(String text) {
		StringBuilder out = new StringBuilder();
		for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
			char c = (char) (b & 0xff);
			if (Character.isLetterOrDigit(c) && c < 128 || "-_.~".indexOf(c) >= 0) {
				out.append(c);
			} else {
				out.append('%').append(HexFormat.of().withUpperCase().toHexDigits(b));
			}
		}
		return out.toString();
	}

	private static String decode(String text) {
		return URLDecoder.decode(text, StandardCharsets.UTF_8);
	}

	private byte[] bytes(int count) {
		byte[] b = new byte[count];
		random.nextBytes(b);
		return b;
	}

	private static String error(String code, String message) {
		// Type is always Sender, even for the 500 InternalFailure reply, whereas STS reports its
		// own faults as Receiver.
		return "<ErrorResponse xmlns=\"" + NS + "\">\n  <Error>\n    <Type>Sender</Type>\n    <Code>" + code
				+ "</Code>\n    <Message>" + message + "</Message>\n  </Error>\n  <RequestId>" + UUID.randomUUID()
				+ "</RequestId>\n</ErrorResponse>\n";
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] data = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml");
		exchange.sendResponseHeaders(status, data.length);
		exchange.getResponseBody().write(data);
	}
}
