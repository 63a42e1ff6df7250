/*
 * Checked, so every script and driver call that can fail must declare or handle it; the second
 * constructor keeps the underlying error as its cause.
 */
package SolmeTo;

/**
 * The checked error of a running script or its driver calls.
 */
public class ScriptException extends Exception {

	public ScriptException(String message) {
		super(message);
	}

	public ScriptException(String message, Throwable cause) {
		super(message, cause);
	}
}
