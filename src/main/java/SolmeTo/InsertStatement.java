/*
 * An INSERT node of the SQL tree, built on a query context through Statement.
 */
package SolmeTo;

/** An INSERT: the table and its columns, each set to a value. */
class InsertStatement extends Statement {

	public InsertStatement(QueryContext context) {
		super(context);
	}
}
