/*
 * Starts as a copy of a given SELECT in the same query context. Callers can then replace its table
 * with a FROM item and collect extra select expressions in a list that starts empty.
 */
package SolmeTo;

/**
 * A SELECT built from another one, as the query slicer builds its slices and their outer query; as
 * a slice result it also lists the columns added to the slices that the original query did not
 * select.
 */
class SubqueryBuilder extends SelectStatement implements SliceResult {

	/** How a sub-query is built. */
	enum SubqueryMode {
		None
	}

	private final ExprList<SelectExpression> extraColumns = new ExprList<SelectExpression>();

	/** A copy of the statement; the flag and the mode are taken as the callers give them. */
	public SubqueryBuilder(SelectStatement statement, boolean flag, SubqueryMode mode) {
		// The copy shares the source statement's query context rather than creating a new one.
		super(statement.getContext());
		copy(statement);
	}

	public ExprList<SelectExpression> getExtraColumns() {
		return extraColumns;
	}

	public void setFromItem(FromItem item) {
		// Passes the FROM item to the inherited setTable.
		setTable(item);
	}
}
