/*
 * An ORDER BY entry holding the term to sort by.
 */
package SolmeTo;

/** An item of ORDER BY. */
class OrderItem extends SqlElement {

	private final Term expression;

	public OrderItem(Term expression) {
		this.expression = expression;
	}

	public Term getExpression() {
		return expression;
	}
}
