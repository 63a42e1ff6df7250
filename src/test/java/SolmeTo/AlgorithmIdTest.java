/*
 * Tests the two-way lookup between algorithm names and OIDs in AlgorithmId, where unknown input,
 * including a name that differs only in case, empty text and null, comes back unchanged.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AlgorithmIdTest {

	@Test
	void mapsBothWaysAndPassesOtherInputThrough() {
		assertEquals("2.16.840.1.101.3.4.2.1", AlgorithmId.oidFor("SHA-256"));
		assertEquals("RC2", AlgorithmId.nameFor("1.2.840.113549.3.2"));
		assertEquals("sha-256", AlgorithmId.oidFor("sha-256"));
		assertEquals("1.2.3", AlgorithmId.nameFor("1.2.3"));
		assertEquals("", AlgorithmId.oidFor(""));
		assertNull(AlgorithmId.nameFor(null));
	}

	@Test
	void tripleDesCbcHasTripleDesOid() {
		assertEquals("1.2.840.113549.3.7", AlgorithmId.oidFor("3DESCBC"));
	}
}
