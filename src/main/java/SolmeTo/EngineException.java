/*
 * Carries a numeric code next to the message; the constructor that takes only a cause sets code 0.
 */
package SolmeTo;

/**
 * The project's unchecked error: a numeric code and a message, or the cause it wraps.
 */
public class EngineException extends RuntimeException {

	private final int code;

	public EngineException(int code, String message) {
		super(message);
		this.code = code;
	}

	public EngineException(int code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	public EngineException(Throwable cause) {
		// Takes the cause's message; a null cause leaves both the message and the cause null.
		super(cause == null ? null : cause.getMessage(), cause);
		this.code = 0;
	}

	public int getCode() {
		return code;
	}
}
