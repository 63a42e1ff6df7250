/*
 * Checks StringFunction's text normalisation (trimming, collapsing whitespace, Unicode
 * composition), which a "false" first parameter turns off.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StringFunctionTest {
	private final StringFunction f = new StringFunction();

	@Test
	void normalisesTextWithUnicodeByDefault() {
		// The three inner spaces become one, and e plus a combining accent becomes é.
		assertEquals("a \u00e9", f.evaluate(new String[] { "  a   e\u0301 " }, new String[0]));
	}

	@Test
	void firstParameterSwitchesUnicodeOff() {
		assertEquals("e\u0301", f.evaluate(new String[] { "e\u0301" }, new String[] { "false" }));
	}

	@Test
	void blankGivesEmpty() {
		assertEquals("", f.evaluate(new String[] { "   " }, new String[0]));
	}
}
