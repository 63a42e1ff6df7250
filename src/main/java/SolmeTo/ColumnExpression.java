/*
 * A select-list column of a FROM item; the two-argument constructor leaves the alias null.
 */
package SolmeTo;

/** A column of a FROM item in a select list, with or without an alias. */
class ColumnExpression extends SelectExpression {

	public ColumnExpression(FromItem table, String name) {
		super(table, name, null);
	}

	public ColumnExpression(FromItem table, String name, String alias) {
		super(table, name, alias);
	}
}
