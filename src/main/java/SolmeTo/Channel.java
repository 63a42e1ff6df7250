/*
 * A Message that reports whether it is active, can be reset and exposes a Handler.
 */
package SolmeTo;

interface Channel extends Message {
	boolean isActive();

	void reset();

	Handler getHandler();
}
