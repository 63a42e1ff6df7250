/*
 * Shares one empty byte array, which is ContentElement's initial value.
 */
package SolmeTo;

/**
 * Byte array constants.
 */
class ByteUtils {
	static final byte[] EMPTY = new byte[0];
}
