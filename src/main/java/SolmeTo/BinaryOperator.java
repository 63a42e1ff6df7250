/*
 * Holds a logical AND or OR of two terms as an unchanging node whose parts are read back through
 * getters.
 */
package SolmeTo;

/** Two terms joined by AND or OR. */
class BinaryOperator extends Operator {

	private final Term left;
	private final LogicalOperator operator;
	private final Term right;

	public BinaryOperator(Term left, LogicalOperator operator, Term right) {
		this.left = left;
		this.operator = operator;
		this.right = right;
	}

	public Term getLeft() {
		return left;
	}

	public LogicalOperator getOperator() {
		return operator;
	}

	public Term getRight() {
		return right;
	}
}
