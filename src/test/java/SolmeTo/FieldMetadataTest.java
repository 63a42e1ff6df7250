/*
 * Checks that FieldMetadata.hasFlag reports any bit shared with the stored flags, including the
 * short's sign bit.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class FieldMetadataTest {

	@Test
	void hasFlagTellsAnySetBitIncludingTheTopOne() {
		FieldMetadata m = new FieldMetadata();
		assertEquals(0, m.setValues(10, 2, (short) 0x8005, (short) 0, "f"));
		// 0x8005 sets bits 0, 2 and 15, so 6 matches through bit 2 while 2 matches none.
		assertTrue(m.hasFlag((short) 1));
		assertTrue(m.hasFlag((short) 6));
		assertFalse(m.hasFlag((short) 2));
		assertTrue(m.hasFlag((short) 0x8000));
	}
}
