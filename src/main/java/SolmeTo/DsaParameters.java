/*
 * Plain public fields with no checks and no copies; callers read and write them directly.
 */
package SolmeTo;

/**
 * The DSA key values that KeyStore holds and exports, as unsigned big-endian byte arrays.
 */
class DsaParameters {
	public byte[] prime;
	public byte[] subprime;
	public byte[] base;
	public byte[] publicValue;
	public byte[] seed;
	public byte[] privateValue;
	public byte[] pgenCounter;
	public boolean useFips;
}
