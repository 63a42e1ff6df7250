/*
 * Adds nothing to Statement beyond a constructor passing on the context.
 */
package SolmeTo;

/** An UPDATE: the table, the columns with their new values, and the WHERE condition. */
class UpdateStatement extends Statement {

	public UpdateStatement(QueryContext context) {
		super(context);
	}
}
