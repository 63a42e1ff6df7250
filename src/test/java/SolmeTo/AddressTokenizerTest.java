/*
 * Checks AddressTokenizer against several cases: parsing a list with mixed separators and display
 * names into entries of one type, and joining them back as a quoted, comma-separated list. It also
 * checks that entries of other types are left alone, that separators alone add nothing, and that
 * quotes in names are escaped so a joined list parses back to the same text.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;
import org.junit.jupiter.api.Test;

class AddressTokenizerTest {

	@Test
	void replacesOneTypeAndJoinsBack() {
		Vector<AddressEntry> v = new Vector<>();
		v.add(new AddressEntry("", "old@x.org", "", 1));
		v.add(new AddressEntry("", "cc@x.org", "", 2));
		// Adding type 1 replaces the old type-1 entry, as the joined text shows, while the type-2
		// entry stays.
		AddressTokenizer.addAddresses(v, "Ann Lee <ann@x.org>; bob@y.org,\"Carl\" <c@z.org>", 1);
		String joined = AddressTokenizer.joinValues(v, 1);
		assertEquals("\"Ann Lee\" <ann@x.org>, bob@y.org, \"Carl\" <c@z.org>", joined);
		assertEquals("cc@x.org", AddressTokenizer.joinValues(v, 2));

		// Re-adding the joined text must reproduce it exactly.
		AddressTokenizer.addAddresses(v, joined, 1);
		assertEquals(joined, AddressTokenizer.joinValues(v, 1));
	}

	@Test
	void separatorInQuotedDisplayNameDoesNotEndEntry() {
		AddressTokenizer t = new AddressTokenizer("\"Lee; Ann\" <ann@x.org>, \"B, C\" <b@y.org>");
		assertTrue(t.next());
		// Here getAddress yields the display name and getName the address, as the assertions
		// expect.
		assertEquals("Lee; Ann", t.getAddress());
		assertEquals("ann@x.org", t.getName());
		assertTrue(t.next());
		assertEquals("B, C", t.getAddress());
		assertFalse(t.next());
	}

	@Test
	void onlySeparatorsGiveNoEntry() {
		Vector<AddressEntry> v = new Vector<>();
		AddressTokenizer.addAddresses(v, " ,; ", 1);
		assertEquals("", AddressTokenizer.joinValues(v, 1));
	}

	@Test
	void aQuoteInADisplayNameIsEscapedSoTheListParsesBack() {
		Vector<AddressEntry> v = new Vector<>();
		AddressTokenizer.addAddresses(v, "Ann \"Lee\" <a@x.org>, b@y.org", 1);
		String joined = AddressTokenizer.joinValues(v, 1);
		// The inner quote comes back escaped as \" and the whole name re-quoted.
		assertEquals("\"Ann \\\"Lee\" <a@x.org>, b@y.org", joined);
		AddressTokenizer.addAddresses(v, joined, 1);
		assertEquals(2, v.size());
		assertEquals(joined, AddressTokenizer.joinValues(v, 1));
	}
}
