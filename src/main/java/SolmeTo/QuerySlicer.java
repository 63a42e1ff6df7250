/*
 * Rewrites a SELECT with many output columns into several subqueries, each carrying a slice of the
 * columns, and inner-joins them on the primary keys of the tables in FROM. The rewrite method cuts
 * the column list into chunks of the slice size and clones the statement once per chunk. It calls
 * collectKeys to gather key columns and remapExpressions to make those keys visible through each
 * slice alias. It then chains the slices into one FromItem on a SubqueryBuilder. It returns null
 * when the root is not a single SELECT or all columns fit in one slice.
 */
package SolmeTo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * This class takes original query and returns either null (if slicing is not required) or
 * slicing query.
 */
class QuerySlicer extends QueryRewriter
{
	private SchemaContext schemaContext;
	private boolean enabled = false;

	public QuerySlicer(QueryContext connContext, SessionConfig cfg, SchemaContext schemaContext)
	{
		super(connContext, cfg);
		this.schemaContext = schemaContext;
	}

	/**
	 * The rewrite method passes the position of the slice's first column, so slices starting at
	 * columns 0 and 5 get distinct aliases ending in 0 and 5.
	 */
	private String aliasName(int index)
	{
		return QueryUtils.internalName("VST_") + index; //$NON-NLS-1$
	}

	private void collectKeys(FromItem item, ExprList<SelectExpression> keys,
			SchemaContext schemaContext) throws Exception
	{
		// Every primary key column of such an item is added. An item with no key aborts the
		// rewrite, because slices could not then be matched row for row.
		if (item.isTable() || item.hasJoin()) {
			ColumnDefinition[] cols = schemaContext.getMetadata().getColumns(item.getCatalog(),
					item.getSchema(), item.getTableName(), null);
			boolean found = false;
			for (ColumnDefinition col : cols) {
				if (col.isPrimaryKey()) {
					keys.add(new ColumnExpression(item, col.getColumnName()));
					found = true;
				}
			}
			if (!found) {
				throw new Exception(
						"Primary key not found in '" + item.getTableName() + "' in order to calculate a self-join query."); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		// Recursion follows both the join chain and the next-item chain, so keys come from every
		// table reachable from the item, in that order.
		if (item.hasJoin()) {
			collectKeys((FromItem) item.getJoin().getItem(), keys, schemaContext);
		}
		if (item.hasNext()) {
			collectKeys(item.getNext(), keys, schemaContext);
		}
	}

	private ExprList<SelectExpression> collectAllKeys(ExprList<FromItem> items,
			ExprList<SelectExpression> keys, SchemaContext schemaContext) throws Exception
	{
		for (FromItem item : items) {
			collectKeys(item, keys, schemaContext);
		}
		return keys;
	}

	private ExprList<SelectExpression> remapExpressions(ExprList<SelectExpression> exprs,
			String newTableName, ExprList<SelectExpression> existingExpressions,
			ExprList<SelectExpression> newExpressions)
	{
		// Each source table maps to one FromItem named after the slice alias, and that FromItem is
		// reused for later key columns of the same table.
		Hashtable<FromItem, FromItem> tableAliases = new Hashtable<FromItem, FromItem>();
		ExprList<SelectExpression> res = new ExprList<SelectExpression>();

		for (SelectExpression exp : exprs) {
			FromItem table = exp.getTable();
			FromItem newTable = tableAliases.get(table);
			if (newTable == null) {
				newTable = new FromItem(newTableName);
				tableAliases.put(table, newTable);
			}
			SelectExpression ce = null;
			// Looks among the slice's columns for a column expression of the same name whose table
			// aliases match, or where both have no table, so a key already selected is reused
			// rather than selected twice.
			for (SelectExpression existing : existingExpressions) {
				if (existing instanceof ColumnExpression && MathUtil.isSameName(existing.getName(), exp.getName())) {
					FromItem t1 = existing.getTable();
					FromItem t2 = exp.getTable();
					if (t1 != null && t2 != null && MathUtil.isSameName(t1.getAliasName(), t2.getAliasName())) {
						ce = existing;
						break;
					} else if (t1 == null && t2 == null) {
						ce = existing;
						break;
					}
				}
			}
			// For a key missing from the slice, a column with an internal output name is added to
			// the slice columns. It also goes into newExpressions, which rewrite passes as the
			// outer builder's extra columns.
			if (ce == null) {
				ce = new ColumnExpression(table, exp.getName(), QueryUtils.internalName("VSPK")); //$NON-NLS-1$
				existingExpressions.add(ce);
				newExpressions.add(ce);
			}
			// The result is parallel to exprs: entry k is key k seen through the slice alias,
			// which lets rewrite pair keys of two slices by position.
			res.add(new ColumnExpression(newTable, ce.getOutputName()));
		}
		return res;
	}

	@Override
	protected
			SliceResult
			rewrite(final QueryContext connContext) throws Exception
	{
		QueryNode rootNode = connContext.getStatement().getParseTree().getRootNode();

		if (!(rootNode instanceof SelectNode)) {
			return null;
		}

		// here we are interested only in SELECT queries. we dont care about queries of other type
		List children = ((SelectNode) rootNode).getChildren();
		if (children == null || children.size() != 1
				|| !(children.get(0) instanceof SelectStatement)) {
			return null;
		}

		SelectStatement stmt = (SelectStatement) children.get(0);

		NodeList columns = stmt.getColumns();
		// For example, 12 columns with slice size 5 give slices of 5, 5 and 2 columns, with
		// aliases ending in 0, 5 and 10; a size below 1 never matches, leaving one slice and no
		// rewrite.
		int sliceSize = ((SelectNode) rootNode).getSliceSize();
		OuterScope scope = connContext.getOuterScope(stmt.getMainFromItem());
		Hashtable<String, String> sourceTables = new Hashtable<String, String>();
		List<ExprList> slices = new ArrayList<ExprList>();
		List<String> sliceAliases = new ArrayList<String>(); // helps to remember which slice
																													// belongs to whom

		ExprList curCols = new ExprList();
		slices.add(curCols);
		String sliceName = aliasName(0);
		sliceAliases.add(sliceName);

		for (int i = 0; i < columns.size(); i++) {
			SelectExpression exp = (SelectExpression) columns.get(i);
			FromItem fi = exp.getTable();
			if (fi == null) {
				fi = stmt.getMainFromItem();
			}
			String tableName = fi.getAliasName();
			sourceTables.put(sliceName + tableName, tableName); // remember table name for every virtual table
			curCols.add(exp);
			if (i + 1 == columns.size()) {
				if (slices.size() == 1) {
					if (DebugLog.enabled) {
						DebugLog.debug("Slicing is not required"); //$NON-NLS-1$
					}
					return null; // we have nothing to do with a small query
				}
				break;
			} else {
				// A new slice is opened only while columns remain, so the last slice always gets
				// at least one column.
				if (curCols.size() == sliceSize) {
					curCols = new ExprList();
					slices.add(curCols);
					sliceName = aliasName(i + 1);
					sliceAliases.add(sliceName);
				}
			}
		}

		// now we have to add primary key columns into every slice
		ExprList<SelectExpression> primaryColumns = collectAllKeys(stmt.getFromItems(),
				new ExprList<SelectExpression>(), schemaContext);

		ExprList<SelectExpression> prevCols = null;
		FromItem join = null;
		SelectStatement outer = null;
		outer = new SelectStatement((stmt.getContext()));
		ExprList outerColumns = new ExprList();
		// The outer statement starts with a single Literal column; key columns that slices lack
		// are gathered through the builder's extra columns.
		outerColumns.add(new Literal());
		outer.setColumns(outerColumns);
		SubqueryBuilder resultCmd = new SubqueryBuilder(outer, false, SubqueryBuilder.SubqueryMode.None);

		// Slices are built from last to first: the last one becomes the base FromItem, and each
		// earlier one is joined onto the chain built so far, so slice 0 ends up as the top
		// FromItem.
		for (int i = slices.size() - 1; i >= 0; i--) {
			ExprList stmtCols = slices.get(i);
			String sliceAlias = sliceAliases.get(i);
			// Each slice is a clone of the original statement with only its column list replaced,
			// and the outer scope is applied when present.
			SelectStatement cur = (SelectStatement) stmt.clone();
			SelectStatement subquery = new SubqueryBuilder(cur, false, SubqueryBuilder.SubqueryMode.None);
			subquery.setColumns(stmtCols);
			if (scope != null) {
				subquery = QueryUtils.applyScope(subquery, "NESTED_QUERY", scope); //$NON-NLS-1$
			}
			if (i != slices.size() - 1) {
				// create join conditions
				ExprList<SelectExpression> newColumns = remapExpressions(primaryColumns, sliceAlias,
						stmtCols, resultCmd.getExtraColumns());
				Operator currentCondition = null;
				// Pairs key k of this slice with key k of the previous one; with keys K1, K2, K3
				// the condition becomes K3 = K3' AND (K2 = K2' AND K1 = K1').
				for (int x = 0; x < prevCols.size(); x++) {
					SelectExpression col1 = prevCols.get(x);
					SelectExpression col2 = newColumns.get(x);
					Comparison cond = new Comparison(col2, ComparisonOperator.EQUAL, col1);

					if (x == 0) {
						currentCondition = cond;
						if (prevCols.size() == 1) {
							break; // and, actually, the end of the cycle
						}
					} else {
						currentCondition = new BinaryOperator(cond, LogicalOperator.And,
								currentCondition);
					}
				}
				// The join points at the FromItem built in the previous step, nesting all slices
				// as inner joins inside one chain.
				Join j = new Join(JoinType.INNER, join, currentCondition);

				FromItem src = new FromItem(null, null, "NESTED_QUERY", sliceAlias, j, null, //$NON-NLS-1$
						subquery, null, null, null);
				// This slice's remapped keys become the join targets for the next, earlier slice.
				prevCols = newColumns;
				join = src;
			} else {
				prevCols = remapExpressions(primaryColumns, sliceAlias, stmtCols, resultCmd.getExtraColumns());
				join = new FromItem(subquery, sliceAlias);
			}

		}
		resultCmd.setFromItem(join);
		return resultCmd;
	}

	@Override
	protected
			DataSet
			execute(final Query query, final QueryContext connContext,
					final boolean resultNeeded) throws Exception
	{
		// Execution is the same as in the superclass; only rewrite changes the query.
		return super.execute(query, connContext, resultNeeded);
	}
}
