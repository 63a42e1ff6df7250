/*
 * A Term node that wraps another term under NOT.
 */
package SolmeTo;

/** The negation of a term. */
class NotExpression extends Term {

	private final Term inner;

	public NotExpression(Term inner) {
		this.inner = inner;
	}

	public Term getInner() {
		return inner;
	}
}
