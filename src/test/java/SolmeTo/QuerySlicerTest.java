/*
 * Runs QuerySlicer against an in-memory Derby database that is created once for the class. Each
 * test builds a SelectStatement by hand and wraps it in a SelectNode that carries a slice size. A
 * QueryContext then answers with the shared connection. The tests either inspect the rewritten
 * SubqueryBuilder, or compare the rows of a sliced run with those of an unsliced one. Slicing
 * splits the selected columns into groups of that size, each joined back on the primary key, so
 * tables with a single key, a composite key and no key are all covered.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class QuerySlicerTest {

	/**
	 * Shared by every test and every QueryContext; it is opened in createTables and closed after
	 * all tests.
	 */
	static DataConnection db;

	@BeforeAll
	static void createTables() throws Exception {
		db = new DataConnection("jdbc:derby:memory:slicer;create=true");
		db.open();
		// T has five columns and a NULL; P has a two-column key; N has no key; U refers to T
		// through TID; EMP's rows are inserted out of ID order so that ORDER BY shows in the
		// results.
		for (String sql : new String[] {
				"CREATE TABLE T (ID INT PRIMARY KEY, A VARCHAR(10), B INT, C VARCHAR(10), D INT)",
				"INSERT INTO T VALUES (1, 'a1', 10, 'c1', 100), (2, 'a2', 20, NULL, 200), (3, 'a3', 30, 'c3', 300)",
				"CREATE TABLE P (K1 INT NOT NULL, K2 INT NOT NULL, V VARCHAR(10), PRIMARY KEY (K1, K2))",
				"INSERT INTO P VALUES (1, 1, 'x'), (1, 2, 'y'), (2, 1, 'z')",
				"CREATE TABLE N (X INT, Y INT)",
				"CREATE TABLE U (ID INT PRIMARY KEY, TID INT)",
				"INSERT INTO U VALUES (10, 1), (11, 1), (12, 2), (13, 3)",
				"CREATE TABLE EMP (ID INT PRIMARY KEY, DEPT VARCHAR(10))",
				"INSERT INTO EMP VALUES (5, 'IT'), (2, 'HR'), (9, 'IT'), (1, 'HR'), (7, 'IT'), (3, 'OPS')" }) {
			// The setup statements run directly on the prepared statement, without the slicer.
			db.prepare(new CommandText(SqlElement.parse(sql), 1)).getStatement().execute();
		}
	}

	@AfterAll
	static void close() throws Exception {
		db.close();
	}

	/** SELECT the columns FROM the table, with or without an alias and a join. */
	static SelectStatement select(String table, String alias, Join join, String... columns) {
		// Only the table, alias and join are given; the other FromItem arguments stay null.
		FromItem t = new FromItem(null, null, table, alias, join, null, null, null, null, null);
		SelectStatement stmt = new SelectStatement(null);
		stmt.setTable(t);
		for (String c : columns) {
			stmt.getColumns().add(new ColumnExpression(t, c));
		}
		return stmt;
	}

	/** The context of SELECT the columns FROM the table, with or without an alias, asking for the slice size. */
	static QueryContext context(String table, String alias, int sliceSize, String... columns) {
		return context(select(table, alias, null, columns), sliceSize);
	}

	static QueryContext context(SelectStatement stmt, int sliceSize) {
		NodeList<Statement> children = new NodeList<Statement>();
		children.add(stmt);
		// The slice size travels on the SelectNode; the tests use 0 for a run without slicing.
		Query query = new Query(new ParseTree(new SelectNode(children, sliceSize)));
		return new QueryContext() {
			public Query getStatement() {
				return query;
			}

			public OuterScope getOuterScope(QueryNode node) {
				return null;
			}

			public DataConnection getConnection() {
				return db;
			}
		};
	}

	static SliceResult rewrite(QueryContext context) throws Exception {
		// Returns null when the slicer leaves the query as it is, and the rewritten statement
		// otherwise.
		return new QuerySlicer(context, new SessionConfig(), new SchemaContext(db)).rewrite(context);
	}

	/** The rows the slicer's execute returns when asked for them, sorted by their text. */
	static List<String> rows(QueryContext context) throws Exception {
		// Sorted because sliced rows need not come back in the unsliced order; rowsInOrder keeps
		// the database order for the test where order matters.
		List<String> texts = rowsInOrder(context);
		texts.sort(null);
		return texts;
	}

	static List<String> rowsInOrder(QueryContext context) throws Exception {
		DataSet rows = new QuerySlicer(context, new SessionConfig(), new SchemaContext(db))
				.execute(context.getStatement(), context, true);
		List<String> texts = new ArrayList<String>();
		for (DataItem row : rows) {
			// Each row's values print as {COL=value, ...}, so any join key the slicer added would
			// show up in the comparison.
			texts.add(row.getValues().toString());
		}
		return texts;
	}

	@Test
	void fiveColumnsBySizeTwoRunAsThreeJoinedSlicesWithTheOriginalRows() throws Exception {
		String[] all = { "ID", "A", "B", "C", "D" };
		// Five columns at size two give slices that start at columns 0, 2 and 4.
		SubqueryBuilder sliced = (SubqueryBuilder) rewrite(context("T", null, 2, all));

		List<String> aliases = new ArrayList<String>();
		// Follows the chain of joins from the first slice to collect each slice's alias.
		for (QueryNode item = sliced.getTable(); item != null;
				item = item.getJoin() == null ? null : item.getJoin().getItem()) {
			aliases.add(item.getAliasName());
		}
		assertEquals(3, aliases.size());
		// Each alias ends in the index of its slice's first column; for example, columns 2 and 3
		// give an alias ending in 2.
		assertTrue(aliases.get(0).endsWith("0") && aliases.get(1).endsWith("2") && aliases.get(2).endsWith("4"), aliases.toString());
		assertEquals(JoinType.INNER, sliced.getTable().getJoin().getJoinType());
		// The second slice joins the first on ID, matched against the key column listed as extra
		// column 1.
		assertTrue(SqlWriter.create().format(sliced).contains(
				"[" + aliases.get(0) + "].[ID] = [" + aliases.get(1) + "].[" + sliced.getExtraColumns().get(1).getOutputName() + "]"));

		// Sliced (size 2) and whole (size 5 fits one slice), the same rows and values, without the added keys.
		List<String> expected = rows(context("T", null, 5, all));
		assertEquals("[{ID=1, A=a1, B=10, C=c1, D=100}, {ID=2, A=a2, B=20, C=null, D=200}, {ID=3, A=a3, B=30, C=c3, D=300}]",
				expected.toString());
		assertEquals(expected, rows(context("T", null, 2, all)));
	}

	@Test
	void queriesThatFitOneSliceOrAskForNoSizeAreLeftAlone() throws Exception {
		// Four columns at size 4 fit in one slice, and size 0 asks for no slicing; in both cases
		// rewrite returns null.
		assertNull(rewrite(context("T", null, 4, "ID", "A", "B", "C")));
		assertNull(rewrite(context("T", null, 0, "ID", "A", "B", "C", "D")));
	}

	@Test
	void aTableWithoutPrimaryKeyCannotBeSliced() {
		Exception e = assertThrows(Exception.class, () -> rewrite(context("N", "n", 1, "X", "Y")));
		assertEquals("Primary key not found in 'N' in order to calculate a self-join query.", e.getMessage());
	}

	@Test
	void slicesOfACompositeKeyJoinOnEveryKeyColumn() throws Exception {
		// Size 1 over three columns gives three slices, each joined on both K1 and K2. A join on
		// K1 alone would pair the two K1 = 1 rows with each other, giving 4 rows instead of 2.
		List<String> expected = rows(context("P", "p", 3, "V", "K2", "K1"));
		assertEquals(3, expected.size());
		assertEquals(expected, rows(context("P", "p", 1, "V", "K2", "K1")));
	}

	@Test
	void tablesWithoutAliasesAreToldApartByName() throws Exception {
		// Neither FromItem has an alias, so the slicer must tell T and U apart by table name.
		FromItem u = new FromItem("U");
		Join join = new Join(JoinType.INNER, u, new Comparison(new ColumnExpression(new FromItem("T"), "ID"),
				ComparisonOperator.EQUAL, new ColumnExpression(u, "TID")));
		SelectStatement stmt = select("T", null, join, "A", "B");
		stmt.getColumns().add(new ColumnExpression(u, "ID"));
		List<String> expected = rows(context(stmt, 0));
		// Each of the four U rows matches one T row, so the join yields four rows.
		assertEquals(4, expected.size());
		assertEquals(expected, rows(context(stmt, 1)));
	}

	@Test
	void valuesGroupingAndOrderReachTheDatabase() throws Exception {
		// the table is named in lower case, as CommandText and the key lookup both fold it
		SelectStatement stmt = select("emp", "e", null, "ID", "DEPT");
		FromItem e = stmt.getMainFromItem();
		// The WHERE refers to a parameter, so it only works if the sliced query still carries the
		// parameter list.
		stmt.setWhere(new Comparison(new ColumnExpression(e, "DEPT"), ComparisonOperator.EQUAL, new ParameterReference("@d")));
		stmt.getOrderBy().add(new OrderItem(new ColumnExpression(e, "ID")));
		// The same statement is run whole and sliced, and each context gets its own copy of the
		// parameter.
		QueryContext whole = context(stmt, 0), sliced = context(stmt, 1);
		for (QueryContext c : new QueryContext[] { whole, sliced })
			c.getStatement().getParameters().add(new QueryParameter("d", java.sql.Types.VARCHAR, "IT"));
		// Unsorted unsliced rows prove that ORDER BY reached the database: the IT rows were
		// inserted as 5, 9, 7 and come back as 5, 7, 9.
		assertEquals("[{ID=5, DEPT=IT}, {ID=7, DEPT=IT}, {ID=9, DEPT=IT}]", rowsInOrder(whole).toString());
		assertEquals(rows(whole), rows(sliced));

		SelectStatement group = select("emp", "e", null, "DEPT");
		// GROUP BY with a HAVING that uses a parameter collapses the two HR rows into one.
		group.getGroupBy().add(new ColumnExpression(e, "DEPT"));
		group.setHaving(new Comparison(new ColumnExpression(e, "DEPT"), ComparisonOperator.EQUAL, new ParameterReference("@d")));
		QueryContext grouped = context(group, 0);
		grouped.getStatement().getParameters().add(new QueryParameter("d", java.sql.Types.VARCHAR, "HR"));
		assertEquals("[{DEPT=HR}]", rows(grouped).toString());
	}
}
