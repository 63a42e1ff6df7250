/*
 * Tests DigestStream as a keyed hash over data fed in pieces. init takes an algorithm name and a
 * key, update takes each piece with a flag marking the last one, and getHash returns the result.
 * Splitting the input must not change the hash, and reset drops the data fed so far while keeping
 * the key.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;

class DigestStreamTest {

	static final byte[] JEFE = "Jefe".getBytes(StandardCharsets.US_ASCII);

	static String hmac(String algorithm, byte[] key, String... pieces) throws CryptoException {
		DigestStream stream = new DigestStream();
		stream.init(algorithm, key);
		for (int i = 0; i < pieces.length; i++) {
			// Only the final piece is flagged, so every earlier call must keep the digest open.
			stream.update(pieces[i].getBytes(StandardCharsets.US_ASCII), i == pieces.length - 1);
		}
		return HexFormat.of().formatHex(stream.getHash());
	}

	@Test
	void piecesGiveThePublishedVectors() throws Exception {
		// RFC 4231 test case 2, RFC 2202 test cases 2.
		assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
				hmac("SHA-256", JEFE, "what do ya ", "want for ", "nothing?"));
		// SHA256 without a dash names the same algorithm as SHA-256.
		assertEquals(hmac("SHA-256", JEFE, "what do ya want for nothing?"),
				hmac("SHA256", JEFE, "what do ya ", "want for ", "nothing?"));
		assertEquals("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79", hmac("SHA1", JEFE, "what do ya want ", "for nothing?"));
		assertEquals("750c783e6ab0b503eaa86e310a5db738", hmac("MD5", JEFE, "what do ya want for", " nothing?"));
		// RFC 4231 test case 1.
		byte[] key = new byte[20];
		java.util.Arrays.fill(key, (byte) 0x0b);
		assertEquals("b0344c61d8db38535ca8afceaf0bf12b881dc200c9833da726e9376c2e32cff7", hmac("SHA-256", key, "Hi There"));
	}

	@Test
	void resetStartsOver() throws Exception {
		DigestStream stream = new DigestStream();
		stream.init("SHA-256", JEFE);
		stream.update("garbage".getBytes(StandardCharsets.US_ASCII), false);
		// After reset the hash equals the one for the message alone, so the garbage is discarded
		// and the key from init still applies.
		stream.reset();
		stream.update("what do ya want for nothing?".getBytes(StandardCharsets.US_ASCII), true);
		assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
				HexFormat.of().formatHex(stream.getHash()));
	}

	@Test
	void unknownAlgorithmIsCryptoException() {
		assertThrows(CryptoException.class, () -> new DigestStream().init("NOSUCH", JEFE));
	}
}
