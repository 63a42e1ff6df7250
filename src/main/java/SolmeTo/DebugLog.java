package SolmeTo;

import java.util.logging.Logger;

/** Debug messages, written to the java.util.logging logger of this class while enabled. */
final class DebugLog {

	static boolean enabled = false;

	private DebugLog() {
	}

	static void debug(String message) {
		Logger.getLogger(DebugLog.class.getName()).fine(message);
	}
}
