/*
 * Wraps a literal's text. asString returns the default only when the text is null, so an empty
 * text stays empty.
 */
package SolmeTo;

/** The value a literal holds, as text. */
class LiteralValue {

	private final String text;

	LiteralValue(String text) {
		this.text = text;
	}

	/** The text, or the default when there is none. */
	String asString(String defaultValue) {
		return text != null ? text : defaultValue;
	}
}
