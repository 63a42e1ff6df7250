/*
 * Checks that THIS_YEAR runs from midnight on 1 January of the current year to midnight on 1
 * January of the next year.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Year;
import org.junit.jupiter.api.Test;

class ThisYearIntervalTest {

	@Test
	void startAndEndOfThisYear() {
		ThisYearInterval interval = new ThisYearInterval(new EngineRuntime());
		int year = Year.now().getValue();
		assertEquals("THIS_YEAR", interval.getName());
		assertEquals(year + "-01-01 00:00:00", interval.getStart().getText());
		assertEquals((year + 1) + "-01-01 00:00:00", interval.getEnd().getText());
	}
}
