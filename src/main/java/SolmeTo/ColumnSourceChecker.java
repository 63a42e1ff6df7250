/*
 * Checks, for each SELECT statement it visits, that the column references in its select list,
 * WHERE, GROUP BY, HAVING and ORDER BY can be found among the statement's table sources, and
 * throws an unknown-column error when one cannot. visitStatement first clears the shared sources
 * list, then walks each table source with two TreeWalkers that were both built on that same list,
 * one using NestedQueryRewriter and one using FlatTableRewriter. Only after the walking do the
 * check helpers read sources, so walking must finish before any clause is checked. The other visit
 * methods do nothing.
 */
package SolmeTo;

import java.util.Iterator;

final class ColumnSourceChecker implements ExpressionVisitor {

    /**
     * Handed to both walkers and read by checkColumnRef; cleared at the start of each
     * visitStatement so entries from an earlier statement do not carry over.
     */
    private final NodeList<QueryNode> sources = new NodeList<QueryNode>();
    /**
     * Its NestedQueryRewriter decides which derived-table and nested-join nodes are taken and
     * which query each one carries.
     */
    private final TreeWalker nestedWalker = new TreeWalker(sources, new NestedQueryRewriter());
    /**
     * Its FlatTableRewriter takes plain tables, table-valued functions and pivots as nodes with no
     * query, only a table name and alias.
     */
    private final TreeWalker tableWalker = new TreeWalker(sources, new FlatTableRewriter());

    public ColumnSourceChecker() throws Exception {
    }

    @Override
    public void visitQueryNode(QueryNode node) throws QueryException {
    }

    @Override
    public void visitStatement(Statement node) throws QueryException {
        // Only SELECT statements are checked; any other statement passes unchecked.
        if (!(node instanceof SelectStatement)) {
            return;
        }

        SelectStatement select = (SelectStatement) node;
        NodeList selectTables = select.getTableSources();
        sources.clear();

        // process the tree nodes;
        for (Iterator<QueryNode> iter = selectTables.iterator(); iter.hasNext();) {
            QueryNode item = iter.next();

            try {
                item.accept(nestedWalker);
                item.accept(tableWalker);
            } catch (Exception ex) {
                // Catching Exception covers unchecked failures too, so any walking error reaches
                // callers as a QueryException carrying the cause's message.
                throw new QueryException("SqlColumnSourceChecker", MathUtil.getErrorMessage(ex));
            }
        }

        // check the selected columns;
        for (Iterator<Expression> iter = select.getColumns().iterator(); iter.hasNext();) {
            Expression item = iter.next();

            // The select columns go to every check, but only ORDER BY resolution uses them, as a
            // fallback.
            checkSource(item, ColumnRole.COLUMNS, select.getColumns());
        }

        // check the criteria;
        if (null != select.getWhere()) {
            // WHERE is a Term rather than an Expression, so it goes through checkTerm to unpack
            // operators and function calls.
            checkTerm(select.getWhere(), ColumnRole.CRITERIA, select.getColumns());
        }

        // check the groupings;
        if (null != select.getGroupBy()) {
            for (Iterator<Term> iter = select.getGroupBy().iterator(); iter.hasNext();) {
                Term item = iter.next();

                // Group-by items that are not Expressions are skipped.
                if (item instanceof Expression) {
                    checkSource((Expression) item, ColumnRole.GROUPBY, select.getColumns());
                }
            }
        }

        // check the havings;
        if (null != select.getHaving()) {
            // HAVING uses the CRITERIA role like WHERE, so the select-list fallback for ORDER BY
            // does not apply here.
            checkTerm(select.getHaving(), ColumnRole.CRITERIA, select.getColumns());
        }

        // check the order columns;
        if (null != select.getOrderBy()) {
            for (Iterator<OrderItem> iter = select.getOrderBy().iterator(); iter.hasNext();) {
                OrderItem item = iter.next();

                if (item.getExpression() instanceof Expression) {
                    checkSource((Expression) item.getExpression(), ColumnRole.ORDERBY, select.getColumns());
                }
            }
        }
    }

    @Override
    public void visitExpression(Expression node) throws QueryException {
    }

    @Override
    public void visitOperator(Operator node) throws QueryException {
    }

    @Override
    public void visitClause(Clause node) throws QueryException {
    }

    /**
     * Composite expressions send each argument through checkTerm, so nesting of any depth is
     * walked; literals need no source, column references are resolved, and any other Expression
     * kind is not checked.
     */
    private void checkSource(Expression node, ColumnRole role, NodeList<Expression> selectColumns) throws QueryException {
        if (node instanceof CompositeExpression) {
            for (Iterator<Term> iter = ((CompositeExpression) node).getArguments().iterator(); iter.hasNext();) {
                Term item = iter.next();

                checkTerm(item, role, selectColumns);
            }
        } else if (node instanceof Literal) {
            return;
        } else if (node instanceof ColumnReference) {
            checkColumnRef((ColumnReference) node, role, selectColumns);
        }
    }

    /**
     * Null terms, and operators other than AND/OR and comparisons, are ignored. For a function
     * call only the first two arguments are checked.
     */
    private void checkTerm(Term node, ColumnRole role, NodeList<Expression> selectColumns) throws QueryException {
        // Expressions go back to checkSource, which may call checkTerm again; the two recurse
        // together down to leaves.
        if (node instanceof Expression) {
            checkSource((Expression) node, role, selectColumns);
        } else if (node instanceof Operator) {
            if (node instanceof BinaryOperator) {
                checkTerm(((BinaryOperator) node).getLeft(), role, selectColumns);
                checkTerm(((BinaryOperator) node).getRight(), role, selectColumns);
            } else if (node instanceof Comparison) {
                checkTerm(((Comparison) node).getLeft(), role, selectColumns);
                checkTerm(((Comparison) node).getRight(), role, selectColumns);
            }
        } else if (node instanceof FunctionCall) {
            FunctionCall func = (FunctionCall) node;

            checkTerm(func.getLeft(), role, selectColumns);
            checkTerm(func.getRight(), role, selectColumns);
        }
    }

    /**
     * Returns quietly as soon as one candidate source could supply the column, and throws
     * otherwise.
     */
    private void checkColumnRef(ColumnReference node, ColumnRole role, NodeList<Expression> selectColumns) throws QueryException {
        NodeList sourceList = new NodeList();

        // If any collected source reports dynamic columns, the reference passes unchecked,
        // whatever its qualifier.
        for (Iterator<QueryNode> iter = sources.iterator(); iter.hasNext();) {
            QueryNode source = iter.next();

            if (source.hasDynamicColumns()) {
                return;
            }
        }

        // 先查找列是否在表里;
        if (null != node.getFromItem()) {
            // A qualified reference such as t.id is looked up only among sources whose alias
            // matches t; an unqualified one searches all sources.
            NodeFilter.filter(sources, sourceList, new TableAliasFilter<QueryNode>(node.getFromItem().getAliasName()));
        } else {
            // This points at the shared list itself, which is only read below.
            sourceList = sources;
        }

        // Reused across sources; it can only be non-empty after a match, because the loop returns
        // as soon as one appears.
        NodeList matchList = new NodeList();

        for (Iterator<QueryNode> iter = sourceList.iterator(); iter.hasNext();) {
            QueryNode item = iter.next();

            // A dynamic source among the candidates also lets the reference pass unchecked.
            if (item.isDynamic()) {
                return;
            }

            // A source without a column list cannot confirm a match and is skipped.
            if (!item.hasColumns()) {
                continue;
            }

            // Because ColumnNameFilter accepts the all-columns literal, a source whose list holds
            // one confirms any name.
            NodeFilter.filter(item.getQuery().getColumns(), matchList, new ColumnNameFilter<Expression>(node.getColumnName()));

            if (matchList.size() > 0) {
                return;
            }
        }

        // order by column ref maybe aliasname of any columns;
        if (ColumnRole.ORDERBY == role && null == node.getFromItem()) {
            // Only an unqualified ORDER BY reference gets this second chance, comparing its name
            // with the text of each select-list expression.
            NodeFilter.filter(selectColumns, matchList, new ColumnNameFilter<Expression>(node.getColumnName()));

            if (matchList.size() > 0) {
                return;
            }
        }

        // getText gives the reference as written, qualifier included, for the message.
        throw ErrorFactory.create(null, "Unknown column '{0}'.", new Object[]{node.getText()});
    }

    /**
     * Returns 0 when the target's text has the same name as the wanted column under
     * MathUtil.isSameName, and -1 otherwise, including for a null target.
     */
    final class ColumnNameFilter<T extends Expression> implements Matcher<T> {

        private final String columnName;

        public ColumnNameFilter(String columnName) {
            this.columnName = columnName;
        }

        @Override
        public int match(T target) {
            if (null == target) {
                return -1;
            }

            if (MathUtil.isSameName(columnName, target.getText())) {
                return 0;
            }

            // The all-columns literal matches any requested name; a value does not.
            if (target instanceof Literal && ((Literal) target).getLiteral() == null) {
                return 0;
            }

            return -1;
        }
    }

    /**
     * Same 0 or -1 result as ColumnNameFilter, but it compares a source's alias with a column
     * reference's qualifier.
     */
    class TableAliasFilter<T extends QueryNode> implements Matcher<T> {

        private final String tableAlias;

        public TableAliasFilter(String tableAlias) {
            this.tableAlias = tableAlias;
        }

        @Override
        public int match(T target) {
            if (null == target) {
                return -1;
            }

            if (MathUtil.isSameName(tableAlias, target.getAliasName())) {
                return 0;
            }

            return -1;
        }
    }

    class NestedQueryRewriter implements NodeRewriter {

        @Override
        public QueryNode createNode(QueryNode node, NodeType nodeType) {
            // The climb takes the query of the closest ancestor with columns, keeping the node's
            // own alias, and stops after the first ancestor that is not nested; for example, a
            // nested join J under a derived query Q with columns yields a node holding Q's query
            // under J's alias.
            if (node.isNested()) {
                for (QueryNode parent = node.getParent(); null != parent; parent = parent.getParent()) {
                    if (parent.hasColumns()) {
                        return new QueryNode(parent.getQuery(), node.getAliasName());
                    }

                    if (!parent.isNested()) {
                        break;
                    }
                }
            }

            // Non-nested nodes, and nested ones with no such ancestor, keep their own query.
            return new QueryNode(node.getQuery(), node.getAliasName());
        }

        @Override
        public boolean shouldCollect(QueryNode node, NodeType nodeType) {
            // Nested queries are always collected.
            if (NodeType.NestedQuery == nodeType) {
                return true;
            }

            if (NodeType.NestedJoin == nodeType) {
                // A nested join is collected only if an ancestor with columns is met first;
                // hasColumns is tested before isNested and isScopeBoundary, so such an ancestor
                // counts even when it is not nested or is a boundary.
                for (QueryNode parent = node.getParent(); null != parent; parent = parent.getParent()) {
                    if (parent.hasColumns()) {
                        return true;
                    }

                    if (!parent.isNested()) {
                        return false;
                    }

                    if (parent.isScopeBoundary()) {
                        return false;
                    }
                }

                return false;
            }

            return false;
        }

        @Override
        public boolean shouldDescend(QueryNode node, NodeType nodeType) {
            // The walker goes into nested joins only, never into other node types.
            if (NodeType.NestedJoin == nodeType) {
                return true;
            }

            return false;
        }
    }

    class FlatTableRewriter implements NodeRewriter {

        @Override
        public QueryNode createNode(QueryNode node, NodeType nodeType) {
            return new QueryNode(null, null, node.getTableName(), node.getAliasName());
        }

        @Override
        public boolean shouldCollect(QueryNode node, NodeType nodeType) {

            // Nested queries are not taken here; the nested walker collects them.
            return NodeType.SimpleTable == nodeType
                    || NodeType.TVF == nodeType
                    || NodeType.Pivot == nodeType;
        }

        @Override
        public boolean shouldDescend(QueryNode node, NodeType nodeType) {
            if (nodeType == NodeType.NestedJoin) {
                return true;
            }

            return false;
        }
    }
}
