/*
 * Tests Expression2, which parses an expression with flags and then evaluates it to text against
 * values referred to as $1, $2 and so on. Failures raise ParseException carrying the zero-based
 * position of the offending token.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class Expression2Test {

	private static String eval(String expr, int flags, String... values) throws ParseException {
		return Expression2.parse(expr, flags).evaluateToString(values);
	}

	private static int errorAt(String expr) {
		return assertThrows(ParseException.class, () -> eval(expr, 0)).getPosition();
	}

	@Test
	void arithmeticWithPrecedenceAndParentheses() throws ParseException {
		assertEquals("7", eval("1+2*3", 0));
		assertEquals("9", eval("(1+2)*3", 0));
		assertEquals("-4", eval("1-2-3", 0));
		assertEquals("8", eval("2**3", 0));
		assertEquals("3.5", eval("7/2", 0));
		// A backslash divides to a whole number, whereas / keeps the fraction: 7/2 is 3.5 and 7\2
		// is 3.
		assertEquals("3", eval("7\\2", 0));
		assertEquals("1", eval("7%3", 0));
	}

	@Test
	void negativeNumbersAlsoAfterOpeningParenthesis() throws ParseException {
		assertEquals("-2", eval("-3+1", 0));
		assertEquals("-3", eval("(-3)", 0));
		assertEquals("-6", eval("2*(-3)", 0));
		// In (1)-2 a minus after a closing parenthesis is subtraction, not a sign.
		assertEquals("-1", eval("(1)-2", 0));
	}

	@Test
	void comparisonsAndLogicPrintTrueOrFalse() throws ParseException {
		assertEquals("true", eval("10 - 2 > 5", 0));
		assertEquals("false", eval("2 <= 1", 0));
		assertEquals("true", eval("1 == 1.0", 0));
		assertEquals("false", eval("1 && 0", 0));
		assertEquals("true", eval("1 || 0", 0));
		assertEquals("true", eval("!0", 0));
		assertEquals("true", eval("(1<2)", 0));
		assertEquals("true", eval("((1<2))", 0));
		// A true comparison counts as 1 in arithmetic, so (1<2)*3 is 3.
		assertEquals("3", eval("(1<2)*3", 0));
	}

	@Test
	void regexMatchAndItsNegation() throws ParseException {
		assertEquals("true", eval("'abc' =~ 'b.'", 0));
		assertEquals("false", eval("'abc' =# 'b.'", 0));
	}

	@Test
	void bitwiseOperators() throws ParseException {
		assertEquals("2", eval("6&3", 0));
		assertEquals("5", eval("6^3", 0));
		assertEquals("7", eval("6|3", 0));
		assertEquals("-6", eval("~5", 0));
	}

	@Test
	void quotedTextNeedsFlagOne() throws ParseException {
		assertEquals("abcd", eval("'ab' + 'cd'", 1));
		// Without flag 1, quoted text is not a value, so adding it gives NaN.
		assertEquals("NaN", eval("'ab' + 'cd'", 0));
	}

	@Test
	void valuesPassedInAreDollarOneOnward() throws ParseException {
		assertEquals("11", eval("$1 + $2 * 2", 0, "3", "4"));
		assertEquals("true", eval("$1 == 'x'", 1, "x"));
		// Only one value is passed, so $3 refers to nothing and fails at position 0, where it
		// starts.
		assertEquals(0, assertThrows(ParseException.class, () -> eval("$3", 0, "1")).getPosition());
	}

	@Test
	void errorsCarryTheirPosition() {
		// The position is the index of the offending character: the @ and the + each sit at index
		// 2, and in 1 2 the second number starts there.
		assertEquals(2, errorAt("1 @ 2"));
		assertEquals(2, errorAt("1 +"));
		assertEquals(2, errorAt("1 2"));
		assertEquals(0, errorAt("1/0"));
	}
}
