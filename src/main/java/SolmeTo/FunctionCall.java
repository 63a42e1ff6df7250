/*
 * Holds the operator text and both operand terms, all fixed at construction; nothing is evaluated
 * here.
 */
package SolmeTo;

/** An operator applied to a left and a right term. */
class FunctionCall extends Term {

	private final String operator;
	private final Term left;
	private final Term right;

	public FunctionCall(String operator, Term left, Term right) {
		this.operator = operator;
		this.left = left;
		this.right = right;
	}

	public String getOperator() {
		return operator;
	}

	public Term getLeft() {
		return left;
	}

	public Term getRight() {
		return right;
	}
}
