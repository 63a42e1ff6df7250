/*
 * Public fields that callers fill and read directly; only the EdDSA keys have presence checks.
 */
package SolmeTo;

/**
 * The ECDSA or EdDSA key values that KeyStore holds and exports: the curve (a number, with its OID), the
 * ECDSA point and private value, the EdDSA public and private keys.
 */
class EcParameters {
	public int curve;
	public String curveOid;
	public byte[] pointX;
	public byte[] pointY;
	public byte[] privateValue;
	public byte[] publicKey;
	public byte[] privateKey;

	public boolean hasPublicKey() {
		// A null array and an empty array both count as no key; the same rule holds for the
		// private key.
		return this.publicKey != null && this.publicKey.length > 0;
	}

	public boolean hasPrivateKey() {
		return this.privateKey != null && this.privateKey.length > 0;
	}
}
