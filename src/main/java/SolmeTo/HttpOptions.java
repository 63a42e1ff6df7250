/*
 * Turns the command's timeout setting into a Duration, which HttpRequest keeps as its options.
 */
package SolmeTo;

import java.time.Duration;

/**
 * The options of an HTTP call that come from the command: how long to wait for the answer.
 */
final class HttpOptions {

	final Duration timeout;

	private HttpOptions(Duration timeout) {
		this.timeout = timeout;
	}

	/** The "timeout" setting in seconds, 60 when not set. */
	static HttpOptions fromContext(CommandContext command) {
		String seconds = command.getSettings().get("timeout");
		// A missing or empty setting gives 60 seconds. Spaces around the number are trimmed, so "
		// 30 " gives 30 seconds. Text that is not a whole number makes Long.parseLong throw
		// NumberFormatException.
		return new HttpOptions(Duration.ofSeconds(MathUtil.isNullOrEmpty(seconds) ? 60 : Long.parseLong(seconds.trim())));
	}
}
