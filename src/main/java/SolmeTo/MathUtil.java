/*
 * Static helpers used across the project for normalising and encoding text, parsing with defaults,
 * filling message patterns, inspecting errors and writing hex. The private constructor keeps the
 * class from being instantiated.
 */
package SolmeTo;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;

/**
 * The project's static text and number helpers.
 */
final class MathUtil {

	private MathUtil() {
	}

	/** Trims the text and folds inner runs of white space to one space; with unicode, also Unicode NFC. */
	static String normalize(String text, boolean unicode) {
		if (text == null) {
			return null;
		}
		// Example: two spaces, a, a tab, a newline, b and two spaces give "a b"; an all-blank text
		// becomes empty.
		String s = text.trim().replaceAll("\\s+", " ");
		return unicode ? Normalizer.normalize(s, Normalizer.Form.NFC) : s;
	}

	static boolean isNullOrEmpty(String text) {
		return text == null || text.isEmpty();
	}

	static String trim(String text) {
		return text == null ? null : text.trim();
	}

	/** UTF-8 URL encoding; strict encodes as RFC 3986 does (space as %20, * encoded, ~ kept). */
	static String urlEncode(String text, boolean strict) {
		String s = URLEncoder.encode(text, StandardCharsets.UTF_8);
		// Example: "a b*~" encodes to a+b*%7E, and with strict to a%20b%2A~. A literal + in the
		// input was already encoded as %2B, so only the plus signs that stand for spaces become
		// %20.
		return strict ? s.replace("+", "%20").replace("*", "%2A").replace("%7E", "~") : s;
	}

	/** Sets each named value the item does not have, or has empty, to its default (names and defaults by index). */
	static void applyDefaults(DataItem item, String[] names, String[] defaults) {
		for (int i = 0; i < names.length; i++) {
			// An empty value counts as missing and is overwritten just as a null one is. The
			// defaults array needs an entry at each index of names.
			if (isNullOrEmpty(item.get(names[i]))) {
				item.set(names[i], defaults[i]);
			}
		}
	}

	static boolean isBlank(String text) {
		return text == null || text.trim().isEmpty();
	}

	/** A whole number prints without a fraction ("2", not "2.0"). */
	static String format(double value) {
		// Example: 2.0 gives 2, 2.5 gives 2.5 and -0.0 gives 0. NaN and values beyond the long
		// range fail the comparison and print through Double.toString.
		return value == (long) value ? Long.toString((long) value) : Double.toString(value);
	}

	/** "true" or "false" in any case; anything else gives the default. */
	static boolean parseBoolean(String text, boolean def) {
		if ("true".equalsIgnoreCase(text)) {
			return true;
		}
		// Example: TRUE gives true, while null or yes gives the default.
		return "false".equalsIgnoreCase(text) ? false : def;
	}

	/** Whether the texts are equal ignoring case; two nulls are equal. */
	static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	static String coalesce(String value, String other) {
		return value != null ? value : other;
	}

	/** The error's message, or its class name when it has none. */
	static String getErrorMessage(Throwable error) {
		return error.getMessage() != null ? error.getMessage() : error.getClass().getName();
	}

	/** Whether the error or any cause in its chain is of that type. */
	static boolean hasCause(Throwable error, Class<? extends Throwable> type) {
		// Tests the error itself first, then follows getCause until it returns null.
		for (Throwable t = error; t != null; t = t.getCause()) {
			if (type.isInstance(t)) {
				return true;
			}
		}
		return false;
	}

	/** The pattern with each {i} replaced by values[i]; the rest, quotes included, stands as written. */
	static String format(String pattern, Object[] values) {
		String s = pattern;
		for (int i = 0; values != null && i < values.length; i++) {
			// Example: "{0} of {1}" with 3 and null gives "3 of null". A null values array leaves
			// the pattern unchanged, and a placeholder with no value stays as written.
			s = s.replace("{" + i + "}", String.valueOf(values[i]));
		}
		return s;
	}

	/** The trimmed text as a number, or the default when it is not one. */
	static int parseInt(String text, int defaultValue) {
		try {
			// Spaces around the number are allowed. Only a NumberFormatException falls back to the
			// default, as for 12a or a number beyond int range.
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException ex) {
			return defaultValue;
		}
	}

	/** A sorted copy. */
	static String[] sort(String[] values) {
		// The caller's array is left as it was. The order is natural String order, so B sorts
		// before a.
		String[] copy = values.clone();
		java.util.Arrays.sort(copy);
		return copy;
	}

	/** Index of the value in the array, or -1. */
	static int indexOf(String[] values, String value) {
		// Compares with equals, so case counts.
		return java.util.Arrays.asList(values).indexOf(value);
	}

	static byte[] toBytes(String text) {
		return text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	/** Lower-case hex digits of the bytes. */
	static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// Each byte is written as its unsigned value, so -1 gives ff and 15 gives 0f.
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	/** Whether two SQL names are the same name; names ignore case. */
	static boolean isSameName(String a, String b) {
		return equalsIgnoreCase(a, b);
	}
}
