package SolmeTo;

/**
 * Thrown when a null argument is passed into a method.
 */
public class NullArgumentException extends IllegalArgumentException {
	public NullArgumentException(String paramName) {
		// The message names the parameter, for example "Parameter key cannot be null."
		super("Parameter " + paramName + " cannot be null.");
	}
}
