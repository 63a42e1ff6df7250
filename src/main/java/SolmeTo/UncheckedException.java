/*
 * Carries checked exceptions through code that declares none, keeping the original as the cause.
 */
package SolmeTo;

/**
 * An unchecked wrapper that keeps the error it wraps as its cause.
 */
public class UncheckedException extends RuntimeException {

	public UncheckedException(Throwable cause) {
		super(cause);
	}
}
