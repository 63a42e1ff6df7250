/*
 * Checks that QuarterFunction maps DateTime values and date strings to quarters 1 to 4. Null must
 * pass through as null. An unreadable date or a wrong argument count must raise QueryException.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class QuarterFunctionTest {
	private final QuarterFunction f = new QuarterFunction();

	private Object quarter(Object... p) throws Exception {
		return f.evaluate(new FunctionContext(), p);
	}

	@Test
	void monthsMapToQuarters() throws Exception {
		// Entry m-1 holds month m's quarter; for example May (m=5) reads expected[4], which is 2.
		int[] expected = { 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4 };
		for (int m = 1; m <= 12; m++) {
			assertEquals(expected[m - 1], quarter(new DateTime(2024, m, 10)));
		}
		assertEquals(2, quarter("2024-05-10 13:45:00"));
	}

	@Test
	void nullGivesNull() throws Exception {
		assertNull(quarter((Object) null));
	}

	@Test
	void unreadableDateOrWrongCountIsAnError() {
		assertThrows(QueryException.class, () -> quarter("2024-13-01"));
		assertThrows(QueryException.class, () -> quarter("May"));
		assertThrows(QueryException.class, () -> quarter());
		assertThrows(QueryException.class, () -> quarter("2024-01-01", "2024-01-01"));
	}
}
