/*
 * Keeps the item's values by name in a LinkedHashMap, so iteration follows the order in which
 * names were first set.
 */
package SolmeTo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An item of named values, in the order they were set.
 */
public class DataItem {

	private final Map<String, String> values = new LinkedHashMap<>();

	public String get(String name) {
		return values.get(name);
	}

	public void set(String name, String value) {
		// Setting a name again replaces its value but keeps its first position: setting a, then b,
		// then a again still iterates a, b.
		values.put(name, value);
	}

	public Map<String, String> getValues() {
		return values;
	}
}
