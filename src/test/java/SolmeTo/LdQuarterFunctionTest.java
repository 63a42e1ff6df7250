/*
 * Checks that LdQuarterFunction returns the last day of a date's quarter at midnight, optionally
 * moved by a signed number of whole quarters given as a second argument.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LdQuarterFunctionTest {

	/**
	 * Evaluates with a fresh context and compares the text, so each result is checked in the
	 * yyyy-MM-dd HH:mm:ss form its toString gives.
	 */
	private static String last(Object... p) throws Exception {
		return new LdQuarterFunction().evaluate(new FunctionContext(), p).toString();
	}

	@Test
	void lastDayOfTheQuarter() throws Exception {
		assertEquals("2024-06-30 00:00:00", last("2024-05-10"));
		// The leap day still falls in the first quarter, which ends March 31.
		assertEquals("2024-03-31 00:00:00", last("2024-02-29"));
	}

	@Test
	void movedByWholeQuarters() throws Exception {
		assertEquals("2024-03-31 00:00:00", last("2024-05-10", -1));
		assertEquals("2024-12-31 00:00:00", last("2024-05-10", 2));
		// A day past the new month's end becomes its last day: March 31 plus a quarter is June 30.
		assertEquals("2024-06-30 00:00:00", last("2024-03-31", 1));
	}
}
