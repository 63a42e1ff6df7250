package SolmeTo;

import java.text.MessageFormat;

/**
 * Builds the errors of the query and evaluation parts from a category and a message pattern.
 */
final class ErrorFactory {

	private ErrorFactory() {
	}

	/**
	 * A QueryException of that category, the message formatted with its arguments ({0}, {1}, ...). The
	 * project's patterns quote names as plain text ('{0}'), so single quotes are kept as written.
	 */
	static QueryException create(String category, String message, Object[] args) {
		String text = args == null || args.length == 0 ? message
				: MessageFormat.format(message.replace("'", "''"), args);
		return new QueryException(category, text);
	}

	/** The message in the caller's language; the project ships no translations, so it is the message. */
	static String translate(String message) {
		return message;
	}
}
