/*
 * Turns statement trees into SQL text by recursive descent. write picks the statement shape, term
 * dispatches on the node type, from and source walk a FROM item and its join chain, and name
 * brackets every identifier. The result is kept in text, where getText reads it and format returns
 * it. A sub-query is written by a separate writer, so the outer text in progress is not
 * overwritten.
 */
package SolmeTo;

import java.sql.JDBCType;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes statements as SQL text: names in [brackets], values only as @name parameters. Writes
 * SELECT (all columns or a list, FROM, WHERE, GROUP BY, HAVING, ORDER BY), INSERT, UPDATE and
 * CREATE TABLE, and gives a parsed query's normalised text.
 */
class SqlWriter {

	private SqlWriterMode mode = SqlWriterMode.DEFAULT;
	/**
	 * Null until the first write; each write replaces it.
	 */
	private String text;

	public static SqlWriter create() {
		return new SqlWriter();
	}

	/** A writer for the dialect; every dialect takes the same text here. */
	public static SqlWriter forDialect(String dialect) {
		return create();
	}

	public void setMode(SqlWriterMode mode) {
		this.mode = mode;
	}

	public String getText() {
		return text;
	}

	/** The query's tokens joined by single spaces, so spacing does not change the text. */
	public String format(SqlQuery query) {
		return SqlTokens.join(query.getTokens());
	}

	public String format(Statement statement) {
		// The same text stays readable through getText afterwards.
		write(statement);
		return text;
	}

	public void write(Statement statement) {
		// Computed for every kind of statement, though SELECT writes its FROM through from
		// instead.
		String table = formatTableName(statement.getTable());
		if (statement instanceof SelectStatement) {
			// Column x aliased y of table T with alias t gives "SELECT [t].[x] AS [y] FROM [T]
			// [t]"; WHERE and the other clauses are added below.
			text = "SELECT " + list(statement.getColumns(), false) + " FROM " + from(statement.getTable());
		} else if (statement instanceof InsertStatement) {
			List<String> values = new ArrayList<String>();
			for (Expression c : statement.getColumns()) {
				// Each INSERT column must be a ColumnReference; its value term fills the VALUES
				// slot in the same position.
				values.add(term(((ColumnReference) c).getValue()));
			}
			text = "INSERT INTO " + table + " (" + list(statement.getColumns(), false) + ") VALUES ("
					+ String.join(", ", values) + ")";
		} else if (statement instanceof UpdateStatement) {
			text = "UPDATE " + table + " SET " + list(statement.getColumns(), true);
		} else {
			text = "CREATE TABLE " + table + " (" + list(statement.getColumns(), false) + ")";
		}
		// WHERE is appended for every kind of statement, before the SELECT-only clauses, which
		// keeps SQL clause order.
		if (statement.getWhere() != null) {
			text += " WHERE " + term(statement.getWhere());
		}
		if (statement instanceof SelectStatement) {
			SelectStatement select = (SelectStatement) statement;
			List<Term> order = new ArrayList<Term>();
			// Only the expression is taken from each order item.
			for (OrderItem item : select.getOrderBy()) {
				order.add(item.getExpression());
			}
			// Empty clauses write nothing, so a plain select ends after FROM or WHERE.
			text += terms(" GROUP BY ", select.getGroupBy())
					+ (select.getHaving() != null ? " HAVING " + term(select.getHaving()) : "") + terms(" ORDER BY ", order);
		}
	}

	/** The clause with its terms separated by commas; nothing when there are none. */
	private String terms(String clause, List<? extends Term> terms) {
		List<String> items = new ArrayList<String>();
		for (Term t : terms) {
			items.add(term(t));
		}
		return items.isEmpty() ? "" : clause + String.join(", ", items);
	}

	/** [catalog].[schema].[table], leaving out the parts that are empty. */
	public String formatTableName(QueryNode table) {
		List<String> parts = new ArrayList<String>();
		// Parts come in the fixed order catalog, schema, table: schema "dbo" and table "T" with no
		// catalog give "[dbo].[T]".
		for (String part : new String[] { table.getCatalog(), table.getSchema(), table.getTableName() }) {
			if (!MathUtil.isNullOrEmpty(part)) {
				parts.add(name(part));
			}
		}
		return String.join(".", parts);
	}

	/** The columns separated by commas; with values, each as [name] = value. */
	private String list(NodeList<Expression> columns, boolean withValues) {
		List<String> items = new ArrayList<String>();
		for (Expression c : columns) {
			if (withValues) {
				// The UPDATE form gives [name] = value for each column, for example "[t].[a] =
				// @p".
				items.add(term(c) + " = " + term(((ColumnReference) c).getValue()));
			} else {
				items.add(term(c) + alias(c));
			}
		}
		return String.join(", ", items);
	}

	private String term(Term t) {
		if (t instanceof ColumnReference) {
			// A column is written with its table's qualifier, as in "[t].[x]"; a column without a
			// table is written bare.
			return qualifier(((ColumnReference) t).getFromItem()) + name(((ColumnReference) t).getColumnName());
		} else if (t instanceof ParameterReference) {
			return ((ParameterReference) t).getName();
		} else if (t instanceof Literal) {
			// Any Literal, whatever it holds, is written as *.
			return "*";
		} else if (t instanceof ColumnNode) {
			ColumnDefinition c = ((ColumnNode) t).getDefinition();
			return name(c.getColumnName()) + " " + typeName(c);
		} else if (t instanceof Comparison) {
			Comparison c = (Comparison) t;
			return term(c.getLeft()) + " = " + term(c.getRight());
		}
		// Terms not matched above are cast to BinaryOperator; any other type throws
		// ClassCastException here.
		BinaryOperator b = (BinaryOperator) t;
		// The operator's enum name is upper-cased, so a constant named and is written AND.
		return operand(b.getLeft()) + " " + b.getOperator().name().toUpperCase() + " " + operand(b.getRight());
	}

	/** A joined condition inside another is put in parentheses. */
	private String operand(Term t) {
		// Only BinaryOperator operands are wrapped, so (a AND b) OR c keeps its grouping while
		// comparisons and columns stay bare.
		return t instanceof BinaryOperator ? "(" + term(t) + ")" : term(t);
	}

	/** A FROM item (a table, or a sub-query in parentheses) with its alias, then the joins that follow it. */
	private String from(QueryNode item) {
		String s = source(item);
		// Each join's item holds the next join, so the loop follows the chain until an item has
		// none; a FROM item with two joins writes both, in order.
		for (Join j = item.getJoin(); j != null; j = j.getItem().getJoin()) {
			// The join type is written as it stands, in front of JOIN, followed by the source and
			// the ON condition.
			s += " " + j.getJoinType() + " JOIN " + source(j.getItem()) + " ON " + term(j.getCondition());
		}
		return s;
	}

	private String source(QueryNode item) {
		// create() gives a separate writer, so formatting the sub-query does not overwrite this
		// writer's text.
		String s = item.getQuery() != null ? "(" + create().format(item.getQuery()) + ")" : formatTableName(item);
		// An alias equal to the table name is left out: table T aliased T writes "[T]", and
		// aliased t writes "[T] [t]".
		return item.getAliasName() != null && !item.getAliasName().equals(item.getTableName()) ? s + " " + name(item.getAliasName()) : s;
	}

	/** The alias (or else the name) of a column's table, then a dot; nothing for a column without one. */
	private String qualifier(QueryNode table) {
		return table == null ? "" : name(table.getAliasName()) + ".";
	}

	/** AS and the alias of a selected column that has one. */
	private String alias(Expression column) {
		String alias = column instanceof ColumnReference ? ((ColumnReference) column).getAlias() : null;
		return alias != null ? " AS " + name(alias) : "";
	}

	private static String typeName(ColumnDefinition c) {
		// JDBCType.valueOf throws IllegalArgumentException for a type code it does not know.
		String type = JDBCType.valueOf(c.getDataType()).getName();
		if (c.getDataType() == Types.VARCHAR || c.getDataType() == Types.CHAR) {
			// Only character types carry a length: VARCHAR with size 50 gives "VARCHAR(50)", while
			// INTEGER stays bare.
			return type + "(" + c.getSize() + ")";
		}
		return type;
	}

	private static String name(String name) {
		// A ] inside a name is doubled, so the bracket closes only at the end: "a]b" becomes
		// "[a]]b]".
		return "[" + name.replace("]", "]]") + "]";
	}
}
