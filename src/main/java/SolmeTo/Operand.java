/*
 * A leaf of an Expression2 tree. Its evaluate turns the token into an Integer, a Double, text from
 * the passed values, or the text #Error!.
 */
package SolmeTo;

/**
 * A leaf of the expression: a number, or a value passed to evaluate.
 */
class Operand extends Expression2 {
	private final int index;
	protected final String token;

	Operand(int index, String token, int flags) {
		super(flags);
		this.index = index;
		this.token = token;
	}

	@Override
	public int getIndex() {
		return index;
	}

	/**
	 * "$1", "$2", ... name the values passed in, the first being $1; a value that is a number
	 * counts as one, any other is text.
	 */
	@Override
	protected Object evaluate(String[] data) {
		if (token.startsWith("$")) {
			Object n = number(token.substring(1));
			// Example: with data x and 5, $2 gives the Integer 5 and $1 gives x. $0, $3, $a and
			// $1.5 give #Error!, and so does any $ token when data is null.
			if (!(n instanceof Integer) || (Integer) n < 1 || data == null || (Integer) n > data.length) {
				return "#Error!";
			}
			String value = data[(Integer) n - 1];
			Object number = number(value);
			return number != null ? number : value;
		}
		// A plain token must be a number, such as 3 or 3.5; anything else gives #Error!.
		Object number = number(token);
		return number != null ? number : "#Error!";
	}

	/** The text as an Integer or else a Double, or null when it is no number. */
	private static Object number(String text) {
		try {
			// Integer is tried first, so 7 stays an Integer. 7.0, 1e3 or a whole number past int
			// range come out as a Double.
			return Integer.valueOf(text.trim());
		} catch (NumberFormatException e) {
		}
		try {
			return Double.valueOf(text.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
