/*
 * Parses an infix expression into a tree of Expression2 nodes using two stacks, then evaluates
 * that tree against a String array of data. parse reads tokens from Tokenizer and pushes Operand
 * and StringOperand leaves on one stack and integer operator codes on the other. Applying an
 * operator pops its operands and pushes a UnaryOperation or BinaryOperation in their place. The
 * root keeps the last operator applied while closing a parenthesis or draining the stack, and
 * evaluateToString uses it to print comparison and logical results as true or false.
 */
package SolmeTo;

import java.util.Stack;

public abstract class Expression2 {
	/**
	 * Set by parse only on the returned root. It stays -1 when no operator was applied by a
	 * closing parenthesis or the final drain, for example when the expression is a single operand.
	 */
	int lastOperator = -1;
	protected int flags = 0;

	protected Expression2(int flags) {
		this.flags = flags;
	}

	public static final Expression2 parse(String expr) throws ParseException {
		return parse(expr, 0);
	}

	public static final Expression2 parse(String expr, int flags) throws ParseException {
		// A null or empty expression yields null rather than an exception.
		if (MathUtil.isNullOrEmpty(expr)) {
			return null;
		}
		int lastOperator = -1;
		int code = CODE, previous = -1, n;
		Stack operandStack = new Stack();
		Stack operatorStack = new Stack();
		// CODE sits at the bottom of the operator stack as a sentinel; it is larger than every
		// operator code, so the final loop stops on it.
		operatorStack.push(CODE);
		Tokenizer t = new Tokenizer(expr, flags);
		String token;
		try {
			while (t.hasMoreTokens()) {
				token = t.nextToken();
				switch (t.getType()) {
				case 1: // operator
					// code keeps the previous operator's code across operand tokens, and
					// operatorCode reads it to tell a binary minus from a sign.
					code = operatorCode(token, previous, code);

					if (code > BRACE) {
						/*
						 * Apply stacked operators that bind at least as tightly; unary operators
						 * apply nothing here
						 */
						int prec = (code / BRACE + 1) * BRACE;
						// prec is the start of the next tens group, so same-level or tighter
						// operators qualify; for * (31) prec is 40, which pops unary, ** and *, /,
						// %, \ codes. Unary codes 11 to 13 would give 20 and are lowered to 10,
						// which the loop condition can never meet.
						if (prec == BRACE * 2) {
							prec = BRACE;
						}
						// Equal levels are applied before the new operator is pushed, which makes
						// binary operators left-associative: in 8 - 2 - 1 the first minus is
						// applied when the second arrives.
						while ((n = popInt(operatorStack)) < prec && n > BRACE) {
							applyOperator(operandStack, n, flags);
						}
						// The code that stopped the loop was already popped, so it goes back
						// before the new operator.
						operatorStack.push(n);
						operatorStack.push(code);
					} else if (code == OBRACE) {
						// An opening parenthesis has code 1, below BRACE, so the precedence loop
						// never pops past it.
						operatorStack.push(code);
					} else if (code == CBRACE) {
						// Applies operators back to the matching "(" (code 1), which is dropped,
						// each recorded as the last operator applied.
						while ((n = popInt(operatorStack)) > BRACE) {
							lastOperator = n;
							applyOperator(operandStack, n, flags);
						}
					}
					break;
				case 2:
					operandStack.push(new Operand(t.getPosition(), token, flags));
					break;
				case 3:
					operandStack.push(new StringOperand(t.getPosition(), token, flags));
					break;
				default:
					throw new ParseException(t.getPosition(), "Unknown token: " + token + ".");
				}
				// Only the token type is kept, and the next operatorCode call reads it.
				previous = t.getType();
			}

			/* Evaluate remaining items on stack */
			while ((n = popInt(operatorStack)) < CODE) {
				// For 1 + 2 * 3 the stack ends as CODE, +, *; * is applied first and then +, so
				// lastOperator ends as PLUS and the root is the addition.
				lastOperator = n;
				applyOperator(operandStack, n, flags);
			}
		} catch (ParseException ex) {
			// Errors raised with position -1 by operatorCode or applyOperator get the tokenizer's
			// current position here.
			if (ex.getPosition() == -1) {
				ex.setPosition(t.getPosition());
			}
			throw ex;
		} catch (Exception e) {
			// Any other exception is reported as a ParseException at the current position, using
			// MathUtil's message for it.
			throw new ParseException(t.getPosition(), MathUtil.getErrorMessage(e));
		}

		// Exactly one tree must remain; input such as 1 2 leaves two operands and fails here.
		if (operandStack.size() != 1) {
			throw new ParseException(t.getPosition(), "Invalid expression");
		}
		Expression2 val = (Expression2) operandStack.pop();
		val.lastOperator = lastOperator;
		return val;
	}

	public String evaluateToString(String[] values) throws ParseException {
		Object obj = evaluate(values);
		// The string #Error! returned by evaluate marks a failed evaluation.
		if (obj.equals("#Error!")) {
			throw new ParseException(getIndex(), "Unable to evaluate the expr. Index: " + getIndex() + ".");
		}
		if (isFlagOne() && !Expression2.isNumber(obj)) {
			return obj.toString();
		}
		double value = Expression2.toDouble(obj);
		// Results of comparisons, &&, ||, !, =~ and =# print as true when positive, so 1 gives
		// true and 0 gives false.
		if (Expression2.isNumber(obj)
				&& (this.lastOperator == EQUAL_TO || this.lastOperator == NOT_EQUAL_TO || this.lastOperator == LARGER
						|| this.lastOperator == LESS || this.lastOperator == LARGER_OR_EQUAL_TO
						|| this.lastOperator == LESS_OR_EQUAL_TO || this.lastOperator == LOGIC_AND || this.lastOperator == LOGIC_OR
						|| this.lastOperator == NOT || this.lastOperator == REGULAR || this.lastOperator == NOT_REGULAR)) {
			return value > 0 ? "true" : "false";
		} else {
			return MathUtil.format(value);
		}
	}

	public abstract int getIndex();

	protected abstract Object evaluate(String[] data) throws ParseException;

	/**
	 * Operator codes are grouped by tens: code / BRACE is the level, and a lower level binds
	 * tighter, from unary (1) through power, multiplicative, additive, relational, equality, &, ^
	 * and | up to || (11).
	 */
	public final static int BRACE = 10;
	public final static int OBRACE = 1;
	public final static int CBRACE = 2;
	public final static int NEGATIVE = BRACE + 1;
	public final static int NOT = BRACE + 2;
	public final static int INVERSE = BRACE + 3;
	public final static int POWER = BRACE * 2 + 1;

	public final static int MULTIPLY = BRACE * 3 + 1;
	public final static int DIVIDE = BRACE * 3 + 2;
	public final static int MOD = BRACE * 3 + 3;
	public final static int INT_DIVIDE = BRACE * 3 + 4;

	public final static int PLUS = BRACE * 4 + 1;
	public final static int MINUS = BRACE * 4 + 2;
	public final static int LESS = BRACE * 5 + 1;
	public final static int LESS_OR_EQUAL_TO = BRACE * 5 + 2;
	public final static int LARGER_OR_EQUAL_TO = BRACE * 5 + 3;
	public final static int LARGER = BRACE * 5 + 4;

	public final static int EQUAL_TO = BRACE * 6 + 1;
	public final static int NOT_EQUAL_TO = BRACE * 6 + 2;
	public final static int AND = BRACE * 7 + 1;
	public final static int XOR = BRACE * 8 + 1;
	public final static int OR = BRACE * 9 + 1;

	public final static int LOGIC_AND = BRACE * 10 + 1;
	public final static int LOGIC_OR = BRACE * 11 + 1;

	public final static int CODE = 100000;
	/**
	 * =~ and =# share level 6 with == and !=.
	 */
	public final static int REGULAR = BRACE * 6 + 3;
	public final static int NOT_REGULAR = BRACE * 6 + 4;

	protected boolean isFlagOne() {
		return (this.flags & 1) == 1;
	}

	protected boolean isFlagTwo() {
		return (this.flags & 2) == 2;
	}

	private static int popInt(Stack stack) {
		return ((Integer) stack.pop()).intValue();
	}

	/**
	 * previous is the last token type (2 = number), and previousCode is the last operator code.
	 */
	private static int operatorCode(String item, int previous, int previousCode) throws ParseException {
		if (item.equals("(")) {
			return OBRACE;
		} else if (item.equals(")")) {
			return CBRACE;
		} else if (item.equals("-") || item.equals("−")) {
			/*
			 * Binary minus after a number token or when the last operator was a
			 * closing parenthesis; otherwise a negative sign
			 */
			if (previous == 2 || previousCode == CBRACE) {
				return MINUS;
			} else {
				// A minus at the start, after another operator, after ( or after a string token is
				// a sign; in 2 * -3 the minus follows *.
				return NEGATIVE;
			}
		} else if (item.equals("!")) {
			return NOT;
		} else if (item.equals("~")) {
			return INVERSE;
		} else if (item.equals("**")) {
			return POWER;
		} else if (item.equals("*")) {
			return MULTIPLY;
		} else if (item.equals("/")) {
			return DIVIDE;
		} else if (item.equals("%")) {
			return MOD;
		} else if (item.equals("\\")) {
			return INT_DIVIDE;
		} else if (item.equals("+")) {
			return PLUS;
		} else if (item.equals("<")) {
			return LESS;
		} else if (item.equals("<=")) {
			return LESS_OR_EQUAL_TO;
		} else if (item.equals(">=")) {
			return LARGER_OR_EQUAL_TO;
		} else if (item.equals(">")) {
			return LARGER;
		} else if (item.equals("==")) {
			return EQUAL_TO;
		} else if (item.equals("!=")) {
			return NOT_EQUAL_TO;
		} else if (item.equals("=~")) {
			return REGULAR;
		} else if (item.equals("=#")) {
			return NOT_REGULAR;
		} else if (item.equals("&")) {
			return AND;
		} else if (item.equals("^")) {
			return XOR;
		} else if (item.equals("|")) {
			return OR;
		} else if (item.equals("&&")) {
			return LOGIC_AND;
		} else if (item.equals("||")) {
			return LOGIC_OR;
		} else {
			throw new ParseException(-1, "Cannot parse operator: " + item + ".");
		}
	}

	/**
	 * Maps a code back to its symbol for error messages; NEGATIVE and MINUS both give -.
	 */
	private static String operatorSymbol(int code) throws ParseException {
		switch (code) {
		case OBRACE:
			return "(";
		case CBRACE:
			return ")";
		case NEGATIVE:
			return "-";
		case NOT:
			return "!";
		case INVERSE:
			return "~";
		case POWER:
			return "**";
		case MULTIPLY:
			return "*";
		case DIVIDE:
			return "/";
		case MOD:
			return "%";
		case INT_DIVIDE:
			return "\\";
		case PLUS:
			return "+";
		case MINUS:
			return "-";
		case LESS:
			return "<";
		case LESS_OR_EQUAL_TO:
			return "<=";
		case LARGER_OR_EQUAL_TO:
			return ">=";
		case LARGER:
			return ">";
		case EQUAL_TO:
			return "==";
		case NOT_EQUAL_TO:
			return "!=";
		case REGULAR:
			return "=~";
		case NOT_REGULAR:
			return "=#";
		case AND:
			return "&";
		case XOR:
			return "^";
		case OR:
			return "|";
		case LOGIC_AND:
			return "&&";
		case LOGIC_OR:
			return "||";
		default:
			throw new ParseException(-1, "Unknown operator index.");
		}
	}

	private static void applyOperator(Stack operandStack, int code, int flags) throws ParseException {
		// Checking for one operand first lets unary operators succeed with a single operand on the
		// stack.
		if (operandStack.size() < 1) {
			throw new ParseException(-1, "Missing operands for " + operatorSymbol(code) + ".");
		}
		/* If the operator is unary */
		Expression2 operandA = (Expression2) operandStack.pop();
		if (code == NEGATIVE || code == NOT || code == INVERSE) {
			operandStack.push(new UnaryOperation(code, operandA, flags));
		} else if (operandStack.size() >= 1) {
			// operandA was on top, so it is the later (right-hand) operand and is passed before
			// operandB, the earlier one.
			Expression2 operandB = (Expression2) operandStack.pop();
			operandStack.push(new BinaryOperation(code, operandA, operandB, flags));
		} else {
			throw new ParseException(-1, "Missing operands for " + operatorSymbol(code) + ".");
		}
	}

	protected static boolean isNumber(Object obj) {
		// Only Double and Integer count as numbers; strings and other results do not.
		return (obj instanceof Double || obj instanceof Integer);
	}

	protected static double toDouble(Object obj) {
		if (obj instanceof Double) {
			return ((Double) obj).doubleValue();
		} else if (obj instanceof Integer) {
			return ((Integer) obj).doubleValue();
		} else {
			// Non-numeric values become NaN.
			return Double.NaN;
		}
	}
}
