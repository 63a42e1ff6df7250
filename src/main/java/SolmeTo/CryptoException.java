/*
 * A checked exception for key-agreement and digest failures, carrying only a message.
 */
package SolmeTo;

/**
 * The checked error of the key agreement and digest parts, built from a message.
 */
public class CryptoException extends Exception {

	public CryptoException(String message) {
		super(message);
	}
}
