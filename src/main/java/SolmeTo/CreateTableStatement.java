/*
 * A CREATE TABLE statement node built on the given query context.
 */
package SolmeTo;

/** A CREATE TABLE: the table and its column definitions. */
class CreateTableStatement extends Statement {

	public CreateTableStatement(QueryContext context) {
		super(context);
	}
}
