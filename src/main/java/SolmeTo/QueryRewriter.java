/*
 * Runs a query, through a rewrite when there is one. execute asks rewrite for a SubqueryBuilder or
 * else takes the first child of the query's root. It prints the chosen statement with SqlWriter,
 * parses that text back into command text, and runs it with the query's parameters. Rows come back
 * as DataItems of text values.
 */
package SolmeTo;

/**
 * The base of a query rewriter: rewrite gives the statement that replaces a query, or null to keep
 * it; execute runs the one or the other on the context's connection.
 */
abstract class QueryRewriter {

	/** The context and the settings are taken as the callers give them. */
	public QueryRewriter(QueryContext connContext, SessionConfig cfg) {
	}

	protected abstract SliceResult rewrite(QueryContext connContext) throws Exception;

	/**
	 * Runs the rewritten statement, or the query's own when there is none, with the query's
	 * parameter values, and returns its rows when a result is needed (else null). Columns the
	 * rewrite added are not among them.
	 */
	protected DataSet execute(Query query, QueryContext connContext, boolean resultNeeded) throws Exception {
		// rewrite is called again on every execute.
		SubqueryBuilder rewritten = (SubqueryBuilder) rewrite(connContext);
		Statement statement = rewritten != null ? rewritten
				: (Statement) ((SelectNode) query.getParseTree().getRootNode()).getChildren().get(0);
		DataConnection connection = connContext.getConnection();
		// The statement goes through SQL text and SqlElement.parse before it is prepared.
		DataCommand command = connection.prepare(new CommandText(SqlElement.parse(SqlWriter.create().format(statement)), 1));
		try {
			ResultReader reader = connection.execute(command, query.getParameters(), 0);
			// Returns after execution without reading rows; the finally block still closes the
			// command.
			if (!resultNeeded) {
				return null;
			}
			DataSet rows = new DataSet();
			ColumnDefinition[] columns = reader.getColumns();
			while (reader.next()) {
				DataItem row = new DataItem();
				for (int i = 0; i < columns.length; i++) {
					// Extra columns are dropped by output name, ignoring case; without a rewrite
					// every column is kept.
					if (rewritten == null || !isExtra(rewritten, columns[i].getColumnName())) {
						Object value = reader.getValue(i, columns[i].getDataType());
						// Values become text through toString, and a null stays null.
						row.set(columns[i].getColumnName(), value == null ? null : value.toString());
					}
				}
				rows.add(row);
			}
			return rows;
		} finally {
			// Runs on every path, including when execution or reading fails.
			command.close();
		}
	}

	private static boolean isExtra(SubqueryBuilder rewritten, String columnName) {
		for (SelectExpression column : rewritten.getExtraColumns()) {
			if (MathUtil.isSameName(column.getOutputName(), columnName)) {
				return true;
			}
		}
		return false;
	}
}
