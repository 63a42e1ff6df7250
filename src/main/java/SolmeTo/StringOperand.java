/*
 * Operand whose evaluation ignores the data row and always returns its stored token.
 */
package SolmeTo;

/**
 * A leaf of the expression: quoted text, without its quotes.
 */
class StringOperand extends Operand {

	StringOperand(int index, String text, int flags) {
		super(index, text, flags);
	}

	@Override
	protected Object evaluate(String[] data) {
		return token;
	}
}
