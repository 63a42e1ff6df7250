/*
 * A select-list literal whose null value marks all columns; QueryNode.hasDynamicColumns looks for
 * exactly that marker.
 */
package SolmeTo;

/** A select-list literal; {@code new Literal()} stands for all columns. */
class Literal extends Expression {

	private final LiteralValue literal;

	public Literal() {
		this(null);
	}

	/** A literal holding a value, such as a query property's. */
	public Literal(LiteralValue literal) {
		this.literal = literal;
	}

	/** The value, or null for all columns. */
	public LiteralValue getLiteral() {
		return literal;
	}
}
