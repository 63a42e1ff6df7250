/*
 * debug looks up the logger by this class's name on each call and does not read enabled itself.
 */
package SolmeTo;

import java.util.logging.Logger;

/** Debug messages, at level FINE of this class's java.util.logging logger; callers write them only while enabled. */
final class DebugLog {

	static boolean enabled = false;

	private DebugLog() {
	}

	static void debug(String message) {
		Logger.getLogger(DebugLog.class.getName()).fine(message);
	}
}
