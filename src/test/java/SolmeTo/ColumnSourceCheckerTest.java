/*
 * Builds SELECT trees by hand and runs ColumnSourceChecker over them; the checker throws
 * QueryException naming a column that no source of the statement provides. The overDerived helper
 * makes a statement that reads from a derived table x whose select list is a and b, so any other
 * name is unknown there. The tests plant the unknown name zz in each clause, vary what the derived
 * table selects, and place the derived table inside a nested join.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ColumnSourceCheckerTest {

	static NodeList<Expression> columns(Expression... items) {
		NodeList<Expression> list = new NodeList<Expression>();
		for (Expression item : items)
			list.add(item);
		return list;
	}

	static ColumnReference col(String name) {
		return new ColumnReference(name);
	}

	static Comparison eq(Term left, Term right) {
		return new Comparison(left, ComparisonOperator.EQUAL, right);
	}

	/** SELECT columns FROM (SELECT a, b FROM t) x */
	static SelectStatement overDerived(Expression... selected) {
		SelectStatement inner = new SelectStatement(null);
		inner.setTable(new QueryNode(null, null, "t"));
		inner.setColumns(columns(col("a"), col("b")));
		SelectStatement select = new SelectStatement(null);
		select.setTable(new QueryNode(inner, "x"));
		select.setColumns(columns(selected));
		return select;
	}

	static void assertUnknown(ColumnSourceChecker checker, SelectStatement select) {
		QueryException e = assertThrows(QueryException.class, () -> checker.visitStatement(select));
		assertEquals("Unknown column 'zz'.", e.getMessage());
	}

	@Test
	void checksEveryPartAgainstADerivedTable() throws Exception {
		ColumnSourceChecker checker = new ColumnSourceChecker();
		// x.a is aliased q, and the ORDER BY below refers to that alias, so an alias from the
		// select list counts as a known name there.
		SelectStatement ok = overDerived(new ColumnReference(new QueryNode(null, "x"), "a", "q"), col("b"));
		ok.setWhere(new BinaryOperator(eq(col("a"), new ParameterReference("@p1")), LogicalOperator.Or,
				eq(col("b"), new Literal())));
		ok.getGroupBy().add(col("a"));
		ok.setHaving(eq(col("b"), col("a")));
		ok.getOrderBy().add(new OrderItem(col("q")));
		checker.visitStatement(ok);

		assertUnknown(checker, overDerived(col("zz")));
		assertUnknown(checker, overDerived(new ColumnReference(new QueryNode(null, "X"), "zz", null)));
		// The second added condition holds zz, so the check reaches conditions added after the
		// first one.
		SelectStatement where = overDerived(col("a"));
		where.addWhere(eq(col("a"), col("b")));
		where.addWhere(eq(col("zz"), new ParameterReference("@p1")));
		assertUnknown(checker, where);
		SelectStatement group = overDerived(col("a"));
		group.getGroupBy().add(col("zz"));
		assertUnknown(checker, group);
		SelectStatement having = overDerived(col("a"));
		having.setHaving(eq(col("a"), col("zz")));
		assertUnknown(checker, having);
		// Here zz is only an alias of a, so ordering by zz passes, while ordering by x.zz
		// afterwards fails because a qualified name is looked up in the table rather than among
		// aliases.
		SelectStatement order = overDerived(new ColumnReference(null, "a", "zz"));
		order.getOrderBy().add(new OrderItem(col("zz")));
		checker.visitStatement(order);
		order.getOrderBy().add(new OrderItem(new ColumnReference(new QueryNode(null, "x"), "zz", null)));
		assertUnknown(checker, order);
	}

	@Test
	void plainTablesAndSelectAllAcceptAnyName() throws Exception {
		ColumnSourceChecker checker = new ColumnSourceChecker();
		SelectStatement plain = new SelectStatement(null);
		plain.setTable(new QueryNode(null, null, "t"));
		plain.setColumns(columns(col("zz")));
		checker.visitStatement(plain);

		SelectStatement all = overDerived(col("zz"));
		// Replacing the inner select list with a bare Literal makes the derived table select
		// everything, so no name can be unknown.
		all.getTableSources().get(0).getQuery().setColumns(columns(new Literal()));
		checker.visitStatement(all);
		// a selected value is not all columns
		SelectStatement value = overDerived(col("zz"));
		value.getTableSources().get(0).getQuery().getColumns().add(new Literal(new LiteralValue("1")));
		assertUnknown(checker, value);

		// the plain table of the first statement is forgotten by the second
		assertUnknown(checker, overDerived(col("zz")));
		// A statement that is not a SELECT passes without error.
		checker.visitStatement(new InsertStatement(null));
	}

	@Test
	void findsSourcesInJoinsAndNestedJoins() throws Exception {
		SelectStatement inner = overDerived(col("a"), col("b"));
		QueryNode y = new QueryNode(inner.getTableSources().get(0).getQuery(), "y");
		NodeList<QueryNode> items = new NodeList<QueryNode>();
		items.add(y);
		QueryNode nested = new QueryNode(null, items);
		SelectStatement select = new SelectStatement(null);
		// The outer table x joins a nested node whose item list holds y, a derived table over the
		// select list a, b, so references naming y must be resolved through that nesting.
		select.setTable(new QueryNode(null, null, "x", "x",
				new Join(JoinType.INNER, nested, null, false, false), null, null, null, false, false));
		select.setColumns(columns(new ColumnReference(y, "a", null)));
		new ColumnSourceChecker().visitStatement(select);
		select.setColumns(columns(new ColumnReference(y, "zz", null)));
		assertUnknown(new ColumnSourceChecker(), select);
	}
}
