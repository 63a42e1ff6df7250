/*
 * Checks SourceList lookup: names and aliases match after trimming, collapsing whitespace runs and
 * Unicode composition, and only a whole name or alias matches.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SourceListTest {

	@Test
	void findsByNormalisedNameOrAlias() {
		Source orders = new Source("sales orders", "o");
		Source cafe = new Source("caf\u00e9", null);
		SourceList list = new SourceList().addSource(orders).addSource(cafe);
		assertSame(orders, list.findSource("  sales \t orders "));
		assertSame(orders, list.findSource(" o"));
		// "e" followed by a combining acute accent composes to the stored "é".
		assertSame(cafe, list.findSource("cafe\u0301"));
		assertTrue(list.containsSource("o "));
		assertFalse(list.containsSource("sales"));
		assertNull(list.findSource("x"));
	}
}
