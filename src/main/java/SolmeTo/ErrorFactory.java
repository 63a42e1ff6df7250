/*
 * Static helpers only; the private constructor keeps the class from being instantiated.
 */
package SolmeTo;

/**
 * Builds the errors of the query and evaluation parts from a category and a message pattern.
 */
final class ErrorFactory {

	private ErrorFactory() {
	}

	/**
	 * A QueryException of that category, each {0}, {1}, ... of the message replaced by its argument;
	 * the rest of the message, quotes included, stands as it is.
	 */
	static QueryException create(String category, String message, Object[] args) {
		// For example, the message {0} not found with args {"t1"} yields a QueryException whose
		// message is t1 not found.
		return new QueryException(category, MathUtil.format(message, args));
	}

	/** The message in the caller's language; the project ships no translations, so it is the message. */
	static String translate(String message) {
		return message;
	}
}
