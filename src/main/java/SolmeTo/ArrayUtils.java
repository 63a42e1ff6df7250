/*
 * Compares two byte arrays by length and content through Arrays.equals.
 */
package SolmeTo;

import java.util.Arrays;

/**
 * Array helpers.
 */
class ArrayUtils {

	static boolean equal(byte[] value1, byte[] value2) {
		return Arrays.equals(value1, value2);
	}
}
