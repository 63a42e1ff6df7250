/*
 * Tests KeyStore exports with tiny hand-picked keys so that derived values can be checked by hand:
 * RSA with p = 61, q = 53, n = 3233, e = 17, d = 2753, and DSA with p = 11, q = 5, g = 2, x = 3.
 * keyType selects which parameter set is live, and private exports fill in derived values without
 * changing the store. Failures are EngineException with code 288 for a wrong type or a missing
 * private exponent, and code 280 for values that are absent or unusable.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;

import org.junit.jupiter.api.Test;

class KeyStoreTest {

	static byte[] b(int value) {
		return BigInteger.valueOf(value).toByteArray();
	}

	static KeyStore rsa() {
		KeyStore ks = new KeyStore();
		ks.keyType = 1;
		ks.rsaParams.modulus = b(3233);
		ks.rsaParams.publicExponent = b(17);
		ks.rsaParams.privateExponent = b(2753);
		ks.rsaParams.prime1 = b(61);
		ks.rsaParams.prime2 = b(53);
		return ks;
	}

	static KeyStore dsa() {
		KeyStore ks = new KeyStore();
		ks.keyType = 2;
		ks.dsaParams.prime = b(11);
		ks.dsaParams.subprime = b(5);
		ks.dsaParams.base = b(2);
		ks.dsaParams.privateValue = b(3);
		return ks;
	}

	@Test
	void rsaPrivateExportFillsTheCrtValues() {
		KeyStore ks = rsa();
		RsaParameters key = ks.exportRsaPrivate();
		// The CRT values are d mod (p-1) and d mod (q-1): 2753 mod 60 = 53 and 2753 mod 52 = 49.
		// The coefficient is the inverse of q modulo p, since 53 × 38 = 2014 = 33 × 61 + 1.
		assertArrayEquals(b(2753 % 60), key.exponent1);
		assertArrayEquals(b(2753 % 52), key.exponent2);
		assertArrayEquals(b(38), key.coefficient);
		// The export computes these only on its result, and the store's own coefficient stays
		// null.
		assertNull(ks.rsaParams.coefficient);
		RsaParameters pub = ks.exportRsaPublic();
		assertArrayEquals(b(3233), pub.modulus);
		assertNull(pub.privateExponent);
	}

	@Test
	void dsaExportDerivesThePublicValue() {
		DsaParameters pub = dsa().exportDsaPublic();
		// The public value is g^x mod p = 2^3 mod 11 = 8.
		assertArrayEquals(b(8), pub.publicValue);
		assertNull(pub.privateValue);
		DsaParameters priv = dsa().exportDsaPrivate();
		assertArrayEquals(b(8), priv.publicValue);
		assertArrayEquals(b(3), priv.privateValue);
	}

	@Test
	void ecdsaAndEddsaExports() {
		KeyStore ec = new KeyStore();
		ec.keyType = 3;
		ec.ecdsaParams.curve = 2;
		ec.ecdsaParams.curveOid = "1.2.840.10045.3.1.7";
		ec.ecdsaParams.pointX = b(1);
		ec.ecdsaParams.pointY = b(2);
		ec.ecdsaParams.privateValue = b(3);
		assertNull(ec.exportEcdsaPublic().privateValue);
		assertArrayEquals(b(3), ec.exportEcdsaPrivate().privateValue);
		assertEquals("1.2.840.10045.3.1.7", ec.exportEcdsaPublic().curveOid);

		KeyStore ed = new KeyStore();
		ed.keyType = 4;
		ed.eddsaParams.publicKey = b(4);
		ed.eddsaParams.privateKey = b(5);
		assertNull(ed.exportEddsaPublic().privateKey);
		assertArrayEquals(b(5), ed.exportEddsaPrivate().privateKey);
	}

	@Test
	void copyKeepsNoPrivateDataAndMatchesOnlyTheSameValues() {
		KeyStore ks = rsa();
		ks.setKeyName("mine");
		KeyStore copy = ks.copy();
		assertTrue(copy.isRsa());
		assertFalse(copy.hasKeyData());
		assertEquals("", copy.getKeyName());
		// The copy has no private exponent, so it no longer matches the full key, though it
		// matches another copy of the same values.
		assertFalse(ks.matches(copy));
		assertTrue(ks.matches(rsa()));
		assertTrue(copy.matches(rsa().copy()));
		assertFalse(ks.matches(dsa()));
		// Two empty stores do not match each other.
		assertFalse(new KeyStore().matches(new KeyStore()));
	}

	@Test
	void keyNameAndPublicPem() {
		KeyStore ks = new KeyStore();
		assertEquals("", ks.getKeyName());
		assertArrayEquals(new byte[0], ks.getPublicKeyPem());
		ks.setKeyName("k1");
		ks.setPublicKeyPem(b(7));
		assertEquals("k1", ks.getKeyName());
		assertArrayEquals(b(7), ks.getPublicKeyPem());
		ks.setKeyName(null);
		assertEquals("", ks.getKeyName());
	}

	@Test
	void wrongTypeIs288AndMissingDataIs280() {
		assertEquals(288, assertThrows(EngineException.class, () -> dsa().exportRsaPublic()).getCode());
		assertEquals(288, assertThrows(EngineException.class, () -> new KeyStore().copy().exportEddsaPrivate()).getCode());

		KeyStore noPrivate = rsa();
		noPrivate.rsaParams.privateExponent = null;
		assertEquals(288, assertThrows(EngineException.class, noPrivate::exportRsaPrivate).getCode());

		KeyStore noValues = dsa();
		noValues.dsaParams.privateValue = null;
		// The DSA public value is derived from the private value, so without the private value
		// there is nothing to export.
		assertEquals(280, assertThrows(EngineException.class, noValues::exportDsaPublic).getCode());

		// A prime of 1 leaves nothing to reduce by.
		KeyStore badPrime = rsa();
		badPrime.rsaParams.prime1 = b(1);
		assertEquals(280, assertThrows(EngineException.class, badPrime::exportRsaPrivate).getCode());
	}
}
