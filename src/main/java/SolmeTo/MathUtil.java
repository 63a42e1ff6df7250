package SolmeTo;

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
		String s = text.trim().replaceAll("\\s+", " ");
		return unicode ? Normalizer.normalize(s, Normalizer.Form.NFC) : s;
	}
}
