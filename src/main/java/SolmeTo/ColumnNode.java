/*
 * Wraps one column definition as an expression node of a CREATE TABLE statement.
 */
package SolmeTo;

/** A column of a CREATE TABLE: the definition it is made from. */
class ColumnNode extends Expression {

	private final ColumnDefinition definition;

	ColumnNode(ColumnDefinition definition) {
		this.definition = definition;
	}

	public ColumnDefinition getDefinition() {
		return definition;
	}
}
