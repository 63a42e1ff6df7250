/*
 * Checks that CountMinSketch estimates never fall below the true counts and are exact when only a
 * few distinct values are added.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CountMinSketchTest {

	@Test
	void exactForFewValuesNeverBelowForMany() {
		CountMinSketch s = new CountMinSketch(0.01, 0.01);
		for (int i = 0; i < 2000; i++) {
			// Each of the 500 values is added 2000 / 500 = 4 times, so 4 is the least any estimate
			// may return.
			s.add("v" + (i % 500));
		}
		for (int i = 0; i < 500; i++) {
			assertTrue(s.estimate("v" + i) >= 4);
		}

		CountMinSketch few = new CountMinSketch(0.01, 0.01);
		for (String w : "a b a c a b".split(" ")) {
			few.add(w);
		}
		assertEquals(3, few.estimate("a"));
		assertEquals(2, few.estimate("b"));
		assertEquals(1, few.estimate("c"));
		assertEquals(0, few.estimate("d"));
	}

	@Test
	void aValueHashingToTheLowestIntCounts() throws Exception {
		CountMinSketch s = new CountMinSketch(0.01, 0.01);
		java.lang.reflect.Field hasher = CountMinSketch.class.getDeclaredField("hasher");
		hasher.setAccessible(true);
		// The hasher always returns Integer.MIN_VALUE, whose negation does not fit in an int, and
		// the added value must still be counted once.
		hasher.set(s, new StringHasher() {
			public int hash(String value, int seed) {
				return Integer.MIN_VALUE;
			}
		});
		s.add("v");
		assertEquals(1, s.estimate("v"));
	}
}
