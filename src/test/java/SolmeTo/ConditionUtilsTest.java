/*
 * Tests the static helpers of ConditionUtils that combine, rewrite and inspect join conditions
 * over QueryNode chains, each node linked to the next through its Join. Fixtures a, b and c are
 * plain tables named after their aliases, and ab equates a.x with b.y. The rewriting helpers
 * return new chains and leave their input untouched, while the checks decide whether a condition
 * links the given tables.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ConditionUtilsTest {

	static QueryNode table(String name, Join join) {
		return new QueryNode(null, null, name, name, join, null, null, null, false, false);
	}

	static Comparison eq(Term left, Term right) {
		return new Comparison(left, ComparisonOperator.EQUAL, right);
	}

	static ColumnReference col(QueryNode table, String name) {
		return new ColumnReference(table, name, null);
	}

	final QueryNode a = table("a", null), b = table("b", null), c = table("c", null);
	final Comparison ab = eq(col(a, "x"), col(b, "y"));

	@Test
	void andDropsNulls() {
		// and returns the other operand itself when one side is null, and returns null only when
		// both sides are.
		assertSame(ab, ConditionUtils.and(null, ab));
		assertSame(ab, ConditionUtils.and(ab, null));
		assertNull(ConditionUtils.and(null, null));
		BinaryOperator both = (BinaryOperator) ConditionUtils.and(ab, ab);
		assertEquals(LogicalOperator.And, both.getOperator());
	}

	@Test
	void addAndReplaceConditionRebuildTheChain() {
		Join toB = new Join(JoinType.INNER, b, ab, false, false);
		QueryNode chain = table("a", toB);
		// c is appended after b with the outer flag set, and b.getJoin() staying null shows the
		// chain was copied rather than extended in place.
		QueryNode added = ConditionUtils.addCondition(chain, c, JoinType.INNER, true, false, ab);
		assertSame(c, added.getJoin().getItem().getJoin().getItem());
		assertTrue(added.getJoin().getItem().getJoin().isOuter());
		assertNull(b.getJoin());

		Join other = new Join(JoinType.INNER, c, ab, true, false);
		// Replacing a join yields a new chain and leaves added holding its old join, while a join
		// absent from the chain, or null, gives back the same chain instance.
		QueryNode swapped = ConditionUtils.replaceCondition(added, added.getJoin().getItem().getJoin(), other);
		assertSame(other, swapped.getJoin().getItem().getJoin());
		assertNotSame(other, added.getJoin().getItem().getJoin());
		assertSame(added, ConditionUtils.replaceCondition(added, other, toB));
		assertSame(added, ConditionUtils.replaceCondition(added, null, toB));
	}

	@Test
	void joinChecks() {
		// Table names match regardless of case and of which side of the comparison they stand on.
		assertTrue(ConditionUtils.matchesColumnPair(ab, "B", "a"));
		assertFalse(ConditionUtils.matchesColumnPair(ab, "a", "c"));
		Comparison bc = eq(col(b, "y"), col(c, "z"));
		Term both = ConditionUtils.and(ab, bc);
		assertTrue(ConditionUtils.pairMatches((Operator) both, b, c));
		// A derived table on the second side is accepted even though ab names b.
		assertTrue(ConditionUtils.pairMatches(ab, a, new QueryNode(new SelectStatement(null), "d")));
		assertFalse(ConditionUtils.pairMatches(ab, a, c));
		NodeList<QueryNode> chain = new NodeList<QueryNode>();
		chain.add(a);
		assertTrue(ConditionUtils.isChainValid(ab, chain));
		chain.add(b);
		chain.add(c);
		// ab alone covers only a and b, so it fails for the three-item chain, while ab AND bc
		// passes.
		assertTrue(ConditionUtils.isChainValid((Operator) both, chain));
		assertFalse(ConditionUtils.isChainValid(ab, chain));
		// without aliases, the table names tell the items apart
		QueryNode t1 = new QueryNode(null, null, "t1"), t2 = new QueryNode(null, null, "t2");
		assertTrue(ConditionUtils.pairMatches(eq(col(t2, "y"), col(t1, "x")), t1, t2));
		assertFalse(ConditionUtils.pairMatches(eq(col(t1, "x"), col(new QueryNode(null, null, "t3"), "y")), t1, t2));

		Comparison toValue = eq(col(a, "x"), new ParameterReference("@p1"));
		// Under AND, a comparison against a parameter makes the whole term fail the check; under
		// OR it does not.
		assertFalse(ConditionUtils.isColumnComparison(new BinaryOperator(ab, LogicalOperator.And, toValue)));
		assertTrue(ConditionUtils.isColumnComparison(new BinaryOperator(ab, LogicalOperator.Or, toValue)));
	}

	@Test
	void splitEqualityKeepsEveryCondition() {
		Comparison qualified = eq(col(c, "z"), new ParameterReference("@p1"));
		BinaryOperator or = new BinaryOperator(qualified, LogicalOperator.Or, eq(col(c, "w"), col(null, "v")));
		NodeList<Comparison> columns = new NodeList<Comparison>();
		NodeList<Operator> others = new NodeList<Operator>();
		// Only top-level AND operands are split: ab goes to columns and the OR stays whole in
		// others.
		ConditionUtils.splitEquality(new BinaryOperator(ab, LogicalOperator.And, or), columns, others);
		assertEquals(java.util.List.of(ab), columns);
		assertEquals(java.util.List.of(or), others);
	}

	@Test
	void transformReplacesOneColumnEverywhere() {
		ColumnReference x = col(a, "x");
		Transformer toZ = new Transformer() {
			public boolean canReplace(Term term, Term parent) {
				return term == x;
			}

			public Term replace(Term term, Term parent) {
				return col(c, "z");
			}
		};
		NodeList<Term> args = new NodeList<Term>();
		args.add(x);
		CompositeExpression g = new CompositeExpression("g", null, args, null, null);
		Term tree = new NotExpression(new BinaryOperator(eq(x, col(b, "y")), LogicalOperator.Or,
				new AliasedFunction("f", new FunctionCall("+", g, x))));
		// The replacement reaches a column under NOT, OR, a comparison, an aliased function call
		// and a composite's argument list.
		BinaryOperator or = (BinaryOperator) ((NotExpression) ConditionUtils.transform(tree, null, toZ)).getInner();
		FunctionCall call = ((AliasedFunction) or.getRight()).getFunction();
		Term arg = ((CompositeExpression) call.getLeft()).getArguments().get(0);
		for (Term t : new Term[] { ((Comparison) or.getLeft()).getLeft(), call.getRight(), arg })
			assertEquals("z", ((ColumnReference) t).getColumnName());
		// The composite's own argument list still holds x, so transform builds new nodes instead
		// of editing the old ones.
		assertSame(x, g.getArguments().get(0));

		Term unchanged = new WrappedTerm(ab, null, null, 0);
		// A WrappedTerm is returned as is, without descending into the comparison it holds.
		assertSame(unchanged, ConditionUtils.transform(unchanged, null, toZ));
	}
}
