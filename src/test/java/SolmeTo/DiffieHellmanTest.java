/*
 * Exercises DiffieHellman key agreement over a fixed group. generateKeyPair returns the private
 * value at index 0 and the public value at index 1, and computeSecret combines a peer's public
 * value with the caller's own private value. The BouncyCastle FIPS provider is registered once
 * before any test runs, and failures surface as CryptoException.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.security.Security;

import org.bouncycastle.jcajce.provider.BouncyCastleFipsProvider;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DiffieHellmanTest {

	// The 2048-bit MODP group of RFC 3526, generator 2.
	static final BigInteger P = new BigInteger("FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74"
			+ "020BBEA63B139B22514A08798E3404DDEF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245"
			+ "E485B576625E7EC6F44C42E9A637ED6B0BFF5CB6F406B7EDEE386BFB5A899FA5AE9F24117C4B1FE6"
			+ "49286651ECE45B3DC2007CB8A163BF0598DA48361C55D39A69163FA8FD24CF5F83655D23DCA3AD96"
			+ "1C62F356208552BB9ED529077096966D670C354E4ABC9804F1746C08CA18217C32905E462E36CE3B"
			+ "E39E772C180E86039B2783A2EC07A28FB5C55DF06F4C52C9DE2BCBF6955817183995497CEA956AE5"
			+ "15D2261898FA051015728E5A8AACAA68FFFFFFFFFFFFFFFF", 16);
	static final BigInteger G = BigInteger.TWO;

	@BeforeAll
	static void provider() {
		Security.addProvider(new BouncyCastleFipsProvider());
	}

	@Test
	void bothPartiesComputeTheSameSecret() throws Exception {
		BigInteger[] a = DiffieHellman.generateKeyPair(G, P, 2048);
		BigInteger[] b = DiffieHellman.generateKeyPair(G, P, 2048);

		// Each side pairs the other's public value with its own private one, and both results must
		// match.
		byte[] secretA = DiffieHellman.computeSecret(b[1], a[0], P, G);
		byte[] secretB = DiffieHellman.computeSecret(a[1], b[0], P, G);

		assertArrayEquals(secretA, secretB);
		// A 2048-bit modulus gives a 256-byte secret.
		assertEquals(256, secretA.length);
		assertEquals(G.modPow(a[0], P), a[1]);
		assertNotEquals(a[0], b[0]);
	}

	@Test
	void badValuesComeBackAsCryptoException() throws Exception {
		BigInteger[] a = DiffieHellman.generateKeyPair(G, P, 2048);
		// A peer value of 1 is not a valid public key.
		assertThrows(CryptoException.class, () -> DiffieHellman.computeSecret(BigInteger.ONE, a[0], P, G));
		// A modulus of ten cannot serve as a group, so key generation fails too.
		assertThrows(CryptoException.class, () -> DiffieHellman.generateKeyPair(G, BigInteger.TEN, 2048));
	}
}
