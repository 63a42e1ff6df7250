/*
 * Exercises ArrayValueResolver.evaluate, which accepts exactly one non-null item and otherwise
 * throws QueryException with a message that tells a missing value from an array.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ArrayValueResolverTest {
	private final ArrayValueResolver r = new ArrayValueResolver();

	@Test
	void oneValueIsReturned() {
		assertEquals("v", r.evaluate(new String[] { "v" }, new String[0]));
	}

	@Test
	void noneOrNullIsAMissingAttribute() {
		// An empty array and an array holding only null are both treated as a missing attribute.
		for (String[] items : new String[][] { {}, { null } }) {
			QueryException e = assertThrows(QueryException.class, () -> r.evaluate(items, new String[0]));
			assertTrue(e.getMessage().contains("does not exist"));
		}
	}

	@Test
	void moreThanOneIsAnArrayError() {
		QueryException e = assertThrows(QueryException.class, () -> r.evaluate(new String[] { "a", "b" }, new String[0]));
		assertEquals("rsb:evaluation", e.getSource());
		assertTrue(e.getMessage().startsWith("An array"));
	}
}
