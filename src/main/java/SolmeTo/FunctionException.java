/*
 * Adds no state; the code and message go straight to EngineException.
 */
package SolmeTo;

/**
 * An error raised by a formatter function.
 */
public class FunctionException extends EngineException {

	public FunctionException(int code, String message) {
		super(code, message);
	}
}
