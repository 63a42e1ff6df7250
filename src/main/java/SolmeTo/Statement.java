/*
 * Holds what every SQL statement shares: a query context fixed at construction, a list of table
 * sources whose first entry counts as the main table, a column list that can be replaced, and an
 * optional WHERE operator. The table list is final, so setTable edits it in place rather than
 * swapping it.
 */
package SolmeTo;

/** A SQL statement: its table, its columns (selected or set) and its WHERE condition. */
abstract class Statement extends SqlElement {

	private final QueryContext context;
	protected final NodeList<QueryNode> tableSources = new NodeList<QueryNode>();
	private NodeList<Expression> columns = new NodeList<Expression>();
	private Operator where;

	protected Statement(QueryContext context) {
		this.context = context;
	}

	public QueryContext getContext() {
		return context;
	}

	/** Makes the table the statement's only table source. */
	public void setTable(QueryNode table) {
		// Clearing first leaves exactly one source, so getTable then returns this table.
		tableSources.clear();
		tableSources.add(table);
	}

	/** The first table source, or null. */
	public QueryNode getTable() {
		// An empty list gives null rather than an index error.
		return tableSources.isEmpty() ? null : tableSources.get(0);
	}

	public void setColumns(NodeList<Expression> columns) {
		this.columns = columns;
	}

	public NodeList<Expression> getColumns() {
		return columns;
	}

	public void setWhere(Operator where) {
		this.where = where;
	}

	public Operator getWhere() {
		return where;
	}
}
