package SolmeTo;

/**
 * The checked error of a running script or its driver calls.
 */
public class age extends Exception {

	public age(String message) {
		super(message);
	}

	public age(String message, Throwable cause) {
		super(message, cause);
	}
}
