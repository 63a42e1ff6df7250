/*
 * Subclasses that have a table node or a select-list name override the null defaults.
 */
package SolmeTo;

/** A value term: a column, a parameter, a literal or a composite. */
public abstract class Expression extends Term {

	/** The table node this expression belongs to, or null. */
	public QueryNode getFromItem() {
		return null;
	}

	/** The name this expression goes by in a select list, or null. */
	public String getText() {
		return null;
	}
}
