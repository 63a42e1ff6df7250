/*
 * Thin static wrappers that call the given Hashtable directly.
 */
package SolmeTo;

import java.util.Hashtable;

/**
 * Hashtable helpers; since a Hashtable holds no nulls, putting a null value removes the key.
 */
class HashtableUtils {

	static Object get(Hashtable table, Object key) {
		// A null key throws NullPointerException, as Hashtable does; a missing key gives null.
		return table.get(key);
	}

	static void put(Hashtable table, Object key, Object value) {
		if (value == null) {
			table.remove(key);
		} else {
			table.put(key, value);
		}
	}

	static boolean containsKey(Hashtable table, Object key) {
		return table.containsKey(key);
	}
}
