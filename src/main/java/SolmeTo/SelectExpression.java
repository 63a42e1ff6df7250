/*
 * Presents a ColumnReference as a select-list column, narrowing its from item to FromItem and
 * exposing the column name and the output name.
 */
package SolmeTo;

/** A column of a select list, of a FROM item, with the name it is output as. */
class SelectExpression extends ColumnReference {

	public SelectExpression(FromItem table, String name, String alias) {
		super(table, name, alias);
	}

	public FromItem getTable() {
		// Throws ClassCastException when the column's from item is not a FromItem.
		return (FromItem) getFromItem();
	}

	public String getName() {
		return getColumnName();
	}

	/** The alias when there is one, else the column name. */
	public String getOutputName() {
		return getText();
	}
}
