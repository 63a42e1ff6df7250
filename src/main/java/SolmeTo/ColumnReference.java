/*
 * Names a column in a query, optionally with the table node it comes from, an alias for select
 * lists, or the value it is set to in INSERT and UPDATE. Each public constructor fills one of
 * these combinations and leaves the other fields null.
 */
package SolmeTo;

/** A column by name, optionally of a table node, with an alias or with the value it is set to. */
class ColumnReference extends Expression {

	private final QueryNode table;
	private final String columnName;
	private final String alias;
	private final Expression value;

	public ColumnReference(String columnName) {
		this(null, columnName, null, null);
	}

	/** The column set to a value, as in INSERT and UPDATE. */
	public ColumnReference(String columnName, Expression value) {
		this(null, columnName, null, value);
	}

	public ColumnReference(QueryNode table, String columnName, String alias) {
		this(table, columnName, alias, null);
	}

	private ColumnReference(QueryNode table, String columnName, String alias, Expression value) {
		this.table = table;
		this.columnName = columnName;
		this.alias = alias;
		this.value = value;
	}

	@Override
	public QueryNode getFromItem() {
		return table;
	}

	public String getColumnName() {
		return columnName;
	}

	public String getAlias() {
		return alias;
	}

	public Expression getValue() {
		return value;
	}

	/** The alias when there is one, else the column name. */
	@Override
	public String getText() {
		// A column b aliased x is shown as x; without an alias it is shown as b.
		return alias != null ? alias : columnName;
	}
}
