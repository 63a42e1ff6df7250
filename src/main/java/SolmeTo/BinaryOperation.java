/*
 * Evaluates one binary operator over two sub-expressions for a data row. An #Error! operand makes
 * the result #Error!. Comparisons and regular-expression matches take any operand types.
 * Arithmetic, bitwise and logical operators need two numbers, except that + joins the texts when
 * either operand is not a number.
 */
package SolmeTo;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * An operator applied to two operands. Numbers give an Integer when both operands are Integers and
 * the result is whole, else a Double; comparisons, matches and logical operators give 1 or 0; text
 * compares, matches and joins with "+".
 */
class BinaryOperation extends Expression2 {
	private final int code;
	private final Expression2 right;
	private final Expression2 left;

	BinaryOperation(int code, Expression2 right, Expression2 left, int flags) {
		super(flags);
		this.code = code;
		this.right = right;
		this.left = left;
	}

	@Override
	public int getIndex() {
		return left.getIndex();
	}

	@Override
	protected Object evaluate(String[] data) throws ParseException {
		// Both operands are always evaluated, left first, before either is checked for an error.
		Object a = left.evaluate(data);
		Object b = right.evaluate(data);
		if (a.equals("#Error!") || b.equals("#Error!")) {
			return "#Error!";
		}
		switch (code) {
		case LESS:
			return compare(a, b) < 0 ? 1 : 0;
		case LESS_OR_EQUAL_TO:
			return compare(a, b) <= 0 ? 1 : 0;
		case LARGER_OR_EQUAL_TO:
			return compare(a, b) >= 0 ? 1 : 0;
		case LARGER:
			return compare(a, b) > 0 ? 1 : 0;
		case EQUAL_TO:
			return compare(a, b) == 0 ? 1 : 0;
		case NOT_EQUAL_TO:
			return compare(a, b) != 0 ? 1 : 0;
		case REGULAR:
		case NOT_REGULAR:
			try {
				// The right operand is the pattern, searched for anywhere in the left operand's
				// text; an invalid pattern gives #Error! instead of throwing.
				boolean found = Pattern.compile(text(b)).matcher(text(a)).find();
				return found == (code == REGULAR) ? 1 : 0;
			} catch (PatternSyntaxException e) {
				return "#Error!";
			}
		}
		// Past the comparisons, a non-number operand makes + join the texts, so "a" and 1 give
		// "a1" through MathUtil.format, and every other operator gives #Error!.
		if (!isNumber(a) || !isNumber(b)) {
			return code == PLUS ? text(a) + text(b) : "#Error!";
		}
		double x = toDouble(a), y = toDouble(b);
		// Whole results stay Integer only when both inputs are Integers: 6 and 2 divide to 3,
		// while 7 and 2 give 3.5 as a Double.
		boolean ints = a instanceof Integer && b instanceof Integer;
		switch (code) {
		case POWER:
			return number(Math.pow(x, y), ints);
		case MULTIPLY:
			return number(x * y, ints);
		case DIVIDE:
			return y == 0 ? "#Error!" : number(x / y, ints);
		case MOD:
			return y == 0 ? "#Error!" : number(x % y, ints);
		case INT_DIVIDE:
			// The quotient is truncated toward zero and comes back as an Integer whenever it fits,
			// even for Double operands, so 7.5 and 2 give 3.
			return y == 0 ? "#Error!" : number((long) (x / y), true);
		case PLUS:
			return number(x + y, ints);
		case MINUS:
			return number(x - y, ints);
		case AND:
			// The bitwise operators accept only two Integers; a Double operand gives #Error!.
			return ints ? (Object) ((Integer) a & (Integer) b) : "#Error!";
		case XOR:
			return ints ? (Object) ((Integer) a ^ (Integer) b) : "#Error!";
		case OR:
			return ints ? (Object) ((Integer) a | (Integer) b) : "#Error!";
		case LOGIC_AND:
			return x != 0 && y != 0 ? 1 : 0;
		case LOGIC_OR:
			return x != 0 || y != 0 ? 1 : 0;
		default:
			return "#Error!";
		}
	}

	/** Numbers compare by value, anything else as text. */
	private static int compare(Object a, Object b) {
		// A number and a text compare as texts, so 10 against "9" compares "10" with "9" and comes
		// out smaller.
		return isNumber(a) && isNumber(b) ? Double.compare(toDouble(a), toDouble(b)) : text(a).compareTo(text(b));
	}

	private static String text(Object value) {
		return isNumber(value) ? MathUtil.format(toDouble(value)) : value.toString();
	}

	private static Object number(double value, boolean ints) {
		// The cast test also keeps results beyond the int range as Doubles, because the cast
		// saturates: 2 to the power 40 stays a Double.
		if (ints && value == (int) value) {
			return (int) value;
		}
		return value;
	}
}
