/*
 * The base type of the SQL tree; parse is the entry point from raw text to a token-based SqlQuery.
 */
package SolmeTo;

/** The root of every SQL node and of a parsed query. */
public abstract class SqlElement {

	/** Reads SQL text into the tokens of a parsed query; its properties are none. */
	public static SqlQuery parse(String text) {
		// The new query starts with an empty property list.
		return new SqlQuery(SqlTokens.read(text));
	}
}
