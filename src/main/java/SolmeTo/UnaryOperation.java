/*
 * Evaluates its operand, then applies the operation chosen by code. An unsupported operand type
 * yields the text "#Error!" instead of throwing.
 */
package SolmeTo;

/**
 * An operator applied to one operand: the negative sign, logical not (1 or 0) or bitwise inverse.
 */
class UnaryOperation extends Expression2 {
	private final int code;
	private final Expression2 operand;

	UnaryOperation(int code, Expression2 operand, int flags) {
		super(flags);
		this.code = code;
		this.operand = operand;
	}

	@Override
	public int getIndex() {
		// Reports its operand's index as its own.
		return operand.getIndex();
	}

	@Override
	protected Object evaluate(String[] data) throws ParseException {
		Object value = operand.evaluate(data);
		// Negation keeps the type: Integer 5 gives -5, and Double 2.5 gives -2.5.
		if (code == NEGATIVE && value instanceof Integer) {
			return -(Integer) value;
		} else if (code == NEGATIVE && value instanceof Double) {
			return -(Double) value;
		} else if (code == NOT && isNumber(value)) {
			// Any numeric zero gives 1 and any other number gives 0: NOT 0 is 1, NOT 3 is 0.
			return toDouble(value) == 0 ? 1 : 0;
		} else if (code == INVERSE && value instanceof Integer) {
			// The inverse applies only to Integers: ~5 is -6.
			return ~(Integer) value;
		}
		return "#Error!";
	}
}
