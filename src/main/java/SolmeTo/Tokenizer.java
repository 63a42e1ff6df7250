/*
 * Scans the expression left to right from the cursor next, returning one token per nextToken call
 * after skipping whitespace. Each call records where the token began and its type, which
 * getPosition and getType then report. Quotes are tried before operators, and operators before
 * operand runs: "a.b_1+2" gives a.b_1 (2), + (1) and 2 (2).
 */
package SolmeTo;

/**
 * Splits an expression into operators and parentheses (type 1), operands (type 2) and quoted text
 * (type 3); any other character, or a quote left open, is a token of type 0.
 */
class Tokenizer {
	/** Two-character operators come first so that "**" is not read as two "*". */
	private static final String[] OPERATORS = { "**", "<=", ">=", "==", "!=", "=~", "=#", "&&", "||", "(", ")",
			"-", "−", "!", "~", "*", "/", "%", "\\", "+", "<", ">", "&", "^", "|" };
	private final String expr;
	/**
	 * next is the scan cursor; position and type describe only the last token returned.
	 */
	private int next = 0;
	private int position = 0;
	private int type = 0;

	/** The flags are the expression's; tokens are read the same way under all of them. */
	Tokenizer(String expr, int flags) {
		this.expr = expr;
	}

	boolean hasMoreTokens() {
		while (next < expr.length() && Character.isWhitespace(expr.charAt(next))) {
			next++;
		}
		return next < expr.length();
	}

	String nextToken() {
		// Skips whitespace; callers must have seen hasMoreTokens return true, or charAt reads past
		// the end.
		hasMoreTokens();
		position = next;
		char c = expr.charAt(next);
		if (c == '\'' || c == '"') {
			// The closing quote must match the opening one, so "it's" stays a single token.
			int end = expr.indexOf(c, next + 1);
			type = end < 0 ? 0 : 3;
			next = end < 0 ? expr.length() : end + 1;
			// An unclosed quote returns the rest of the text, opening quote included, as type 0.
			return end < 0 ? expr.substring(position) : expr.substring(position + 1, end);
		}
		for (String op : OPERATORS) {
			if (expr.startsWith(op, next)) {
				type = 1;
				next += op.length();
				return op;
			}
		}
		// An operand character starts a run. Any other character becomes a one-character type-0
		// token, because the loop condition stops after one step.
		type = isOperandChar(c) ? 2 : 0;
		do {
			next++;
		} while (type == 2 && next < expr.length() && isOperandChar(expr.charAt(next)));
		return expr.substring(position, next);
	}

	int getType() {
		return type;
	}

	/** Where the last token starts (0-based). */
	int getPosition() {
		return position;
	}

	private static boolean isOperandChar(char c) {
		return Character.isLetterOrDigit(c) || c == '.' || c == '_' || c == '$';
	}
}
