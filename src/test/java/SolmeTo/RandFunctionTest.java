/*
 * Checks RandFunction. A seed, given as a number or as numeric text, fixes the value. Unseeded
 * calls differ from each other, stay in [0, 1), and mark the function as not deterministic.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RandFunctionTest {
	private final RandFunction f = new RandFunction();

	@Test
	void seededIsRepeatable() throws Exception {
		// Seed 5 given as an int and as the text "5" must give equal results.
		assertEquals(f.evaluate(null, new Object[] { 5 }), f.evaluate(null, new Object[] { "5" }));
	}

	@Test
	void unseededCallsDifferAndStayInRange() throws Exception {
		double a = (Double) f.evaluate(null, new Object[0]);
		double b = (Double) f.evaluate(null, new Object[0]);
		assertNotEquals(a, b);
		assertTrue(a >= 0 && a < 1 && b >= 0 && b < 1);
		assertFalse(f.isDeterministic());
	}
}
