/*
 * Adds nothing to NodeList except a name for expression lists and a fixed serialVersionUID.
 */
package SolmeTo;

/** A list of expressions. */
class ExprList<T> extends NodeList<T> {
	private static final long serialVersionUID = 1L;
}
