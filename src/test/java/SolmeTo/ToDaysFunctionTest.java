/*
 * Checks ToDaysFunction: a date or DateTime gives its day number counted from year zero, the time
 * of day is ignored, null gives null, and dates before 1582-10-15 are rejected.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ToDaysFunctionTest {

	private static Object days(Object date) throws Exception {
		return new ToDaysFunction().evaluate(new FunctionContext(), new Object[] { date });
	}

	@Test
	void daysSinceYearZero() throws Exception {
		assertEquals(578101, days("1582-10-15"));
		// 2000-01-01 comes 730485 − 578101 = 152384 days after 1582-10-15.
		assertEquals(730485, days("2000-01-01"));
		assertEquals(730485, days(new DateTime(2000, 1, 1, 23, 59, 59)));
	}

	@Test
	void nullGivesNull() throws Exception {
		assertNull(days(null));
	}

	@Test
	void earlierDateIsTheErrorInItsCode() {
		QueryException e = assertThrows(QueryException.class, () -> days("1582-10-14"));
		assertEquals("Function", e.getSource());
		assertTrue(e.getMessage().startsWith("The parameter '1582-10-14 00:00:00' shouldn't be earlier"), e.getMessage());
	}
}
