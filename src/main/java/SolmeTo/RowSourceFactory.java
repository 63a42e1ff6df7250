/*
 * Defines one method producing an expression list for a query context and page.
 */
package SolmeTo;

public interface RowSourceFactory {
	NodeList<Expression> create(QueryContext context, QueryPage page) throws Exception;
}
