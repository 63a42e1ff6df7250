/*
 * Every visit method defaults to an empty body, and each may throw QueryException.
 */
package SolmeTo;

/** Visits the nodes of a SQL tree; a visitor overrides the kinds it handles. */
interface ExpressionVisitor {

	default void visitQueryNode(QueryNode node) throws QueryException {
	}

	default void visitStatement(Statement node) throws QueryException {
	}

	default void visitExpression(Expression node) throws QueryException {
	}

	default void visitOperator(Operator node) throws QueryException {
	}

	default void visitClause(Clause node) throws QueryException {
	}
}
