/*
 * Checks that SmimeCallback, built on either a Log or a LogTarget, passes each onLog level through
 * and prefixes the message with "SMIME: ".
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class SmimeCallbackTest {

	@Test
	void onLogWritesToTheGivenTarget() {
		List<String> lines = new ArrayList<>();
		new SmimeCallback((Log) (level, m) -> lines.add(level + m)).onLog(1, "a");
		new SmimeCallback((LogTarget) (level, m) -> lines.add(level + m)).onLog(2, "b");
		assertEquals(List.of("1SMIME: a", "2SMIME: b"), lines);
	}
}
