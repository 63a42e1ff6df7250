/*
 * Checks that RedshiftDriver reports its JDBC driver class name, and that createDriver returns a
 * new instance of the same class rather than itself.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RedshiftDriverTest {

	@Test
	void namesDriverClassAndCreatesNewDriver() {
		RedshiftDriver d = new RedshiftDriver();
		assertEquals("com.amazon.redshift.jdbc.Driver", d.getDriverName());
		DriverHandle created = d.createDriver();
		assertInstanceOf(RedshiftDriver.class, created);
		assertNotSame(d, created);
	}
}
