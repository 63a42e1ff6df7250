/*
 * Plain holder for the eight RSA key components; the fields are public and are filled and read
 * directly by callers.
 */
package SolmeTo;

/**
 * The RSA key values that KeyStore holds and exports, as unsigned big-endian byte arrays.
 */
class RsaParameters {
	public byte[] publicExponent;
	public byte[] modulus;
	public byte[] prime1;
	public byte[] prime2;
	public byte[] exponent1;
	public byte[] exponent2;
	public byte[] coefficient;
	public byte[] privateExponent;
}
