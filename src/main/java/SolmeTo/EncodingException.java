/*
 * Unchecked, so encode and decode paths can throw it without declaring it; it carries only a
 * message.
 */
package SolmeTo;

/**
 * The error of BER encoding and decoding, built from a message.
 */
class EncodingException extends RuntimeException {

	EncodingException(String message) {
		super(message);
	}
}
