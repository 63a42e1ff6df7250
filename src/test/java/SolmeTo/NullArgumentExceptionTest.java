/*
 * Checks that NullArgumentException builds its message around the parameter name it is given.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NullArgumentExceptionTest {

	@Test
	void messageNamesTheParameter() {
		assertEquals("Parameter key cannot be null.", new NullArgumentException("key").getMessage());
	}
}
