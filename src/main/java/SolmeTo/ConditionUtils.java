package SolmeTo;

@SuppressWarnings ("null")
final class ConditionUtils {

	/**
	 * Construct an expression that ANDs two clauses.
	 * 
	 * @param term1
	 *            First term to AND.
	 * @param term2
	 *            Second term to AND.
	 * @return Composed And expression
	 */
	public static Term and(Term term1, Term term2) {
		// Null terms drop out. One null returns the other term as is, and both null returns null.
		if ((term1 != null) && (term2 != null))
			return new BinaryOperator(term1, LogicalOperator.And, term2);
		else if (term1 != null)
			return term1;
		else
			return term2;
	}

	/**
	 * Search for an insertion point for the specified tableSource and return a new QueryNode chain with the added
	 * tableSource appended.
	 *
	 * @param node
	 *            The current chain whose tableSource needs to be changed
	 * @param tableSource
	 *            The new tableSource being added
	 * @param joinType
	 *            The join type to be inserted
	 * @param outerJoin
	 *            The outer marker for the new join
	 * @param naturalJoin
	 *            The natural marker for the new join
	 * @param onClause
	 *            The ON match for the new added tableSource
	 * @return New QueryNode chain with the intended format
	 */
	public static QueryNode addCondition(QueryNode node, QueryNode tableSource, JoinType joinType, boolean outerJoin,
			boolean naturalJoin, Operator onClause) {
		// Walks down the join chain to the last node without a join and attaches the new join
		// there. Each node along the path is rebuilt, not modified. node must not be null.
		Join join;
		QueryNode retval;

		// If this node already has a join, the insertion is done recursively on the joined item and the
		// join is rebuilt around the result. Otherwise a new join to the tableSource is created.
		// Either way a new node carrying the updated join is returned.
		if (node.getJoin() != null) {
			join = node.getJoin();
			QueryNode result = addCondition(join.getItem(), tableSource, joinType, outerJoin, naturalJoin, onClause);
			// Only the joined item is replaced; the existing join type, condition and natural and
			// outer flags carry over.
			join = new Join(join.getJoinType(), result, join.getCondition(), join.isNatural(), join.isOuter());
			retval = new QueryNode(node.getCatalog(), node.getSchema(), node.getTableName(), node.getAliasName(), join,
					node.getIndexHints(), node.getSampling(), node.getLateral(), node.isPlain(), node.isOptional());
		} else {
			// Create a new join.
			join = new Join(joinType, tableSource, onClause, naturalJoin, outerJoin);

			retval = new QueryNode(node.getCatalog(), node.getSchema(), node.getTableName(), node.getAliasName(), join,
					node.getIndexHints(), node.getSampling(), node.getLateral(), node.isPlain(), node.isOptional());
		}
		return retval;
	}

	/**
	 * Replace a matching Join object in the chain starting at the specified QueryNode. If there is no matching Join,
	 * the node is returned unchanged.
	 * 
	 * @param node
	 *            Node to be updated
	 * @param oldJoin
	 *            Join to be replaced
	 * @param newJoin
	 *            Replacement join
	 * @return New equivalent node with the update
	 */
	public static QueryNode replaceCondition(QueryNode node, Join oldJoin, Join newJoin) {
		Join join;

		if (null == node)
			return (node);

		if (null == oldJoin)
			return (node);

		// Only the first join equal to oldJoin along the chain is replaced; joins below it are not
		// searched.
		if (oldJoin.equals(node.getJoin())) {
			join = newJoin;
			return new QueryNode(node.getCatalog(), node.getSchema(), node.getTableName(), node.getAliasName(), join,
					node.getIndexHints(), node.getSampling(), node.getLateral(), node.isPlain(), node.isOptional());
		}

		if (null != node.getJoin()) {
			join = node.getJoin();

			QueryNode rhs = join.getItem();
			QueryNode newChild = replaceCondition(rhs, oldJoin, newJoin);

			// An unchanged subtree comes back as the same reference, so the original node is
			// returned and callers can detect "no match" with ==.
			if (newChild != rhs) {
				join = new Join(join.getJoinType(), newChild, join.getCondition(), join.isNatural(), join.isOuter());
				return new QueryNode(node.getCatalog(), node.getSchema(), node.getTableName(), node.getAliasName(),
						join, node.getIndexHints(), node.getSampling(), node.getLateral(), node.isPlain(),
						node.isOptional());
			}
		}

		return (node);
	}

	/**
	 * See if the condition matches the specified pair of nodes.
	 * 
	 * @param condition
	 *            Condition to check
	 * @param node1
	 *            first node to check
	 * @param node2
	 *            second node to check
	 * @return true if it matches
	 */
	public static boolean pairMatches(Operator condition, QueryNode node1, QueryNode node2) {
		boolean retval = false;
		// An AND matches when either side, taken as a column comparison, matches the pair. Any
		// other binary operator, including OR, returns false.
		if (condition instanceof BinaryOperator) {
			BinaryOperator binary = (BinaryOperator) condition;
			if (binary.getOperator() == LogicalOperator.And) {
				Term b1 = binary.getLeft();
				Term b2 = binary.getRight();

				// For an AND, each side that is a column comparison is checked for a match.
				if ((b1 instanceof Operator) && ConditionUtils.isColumnComparison((Operator) b1))
					retval = pairMatches((Operator) b1, node1, node2);

				if (!retval && (b2 instanceof Operator) && ConditionUtils.isColumnComparison((Operator) b2))
					retval = pairMatches((Operator) b2, node1, node2);
			}
		} else if ((condition instanceof Comparison)) {
			// A comparison of two columns is matched against the aliases of the two nodes; derived
			// nodes are accepted.
			if (isColumnComparison(condition)) {
				// When one side is not a table, a derived node is accepted without looking at the
				// columns.
				if ((NodeFilter.isTable(node1)) && (NodeFilter.isTable(node2))) {
					retval = matchesColumnPair((Comparison) condition, node1.getAliasName(), node2.getAliasName());
				} else if (NodeFilter.isTable(node1)) {
					if (node2.isDerived())
						retval = true;
				} else if (NodeFilter.isTable(node2)) {
					if (node1.isDerived())
						retval = true;
				} else {
					if (node1.isDerived() && node2.isDerived()) {
						retval = true;
					}
				}
			}
		}
		return retval;
	}

	/**
	 * Verify that the on clause is consistent with a QueryNode chain.
	 * 
	 * @param onClause
	 *            Start of the JOIN clause
	 * @param chain
	 *            Chain to check
	 * @return true if the sequence is validated.
	 */
	public static boolean isChainValid(Operator onClause, NodeList<QueryNode> chain) {
		boolean retval = true;
		int index = 0;

		// Every adjacent pair must match the same clause; a chain of fewer than two nodes is
		// valid.
		while ((index + 1 < chain.size()) && retval) {
			QueryNode node1 = chain.get(index++);
			QueryNode node2 = chain.get(index);
			retval = ConditionUtils.pairMatches(onClause, node1, node2);
		}
		return retval;
	}

	// Matches the aliases in either order, ignoring case, and both operands must have a from-item.
	// Operands that are not Expression throw a ClassCastException.
	public static boolean matchesColumnPair(Comparison cp, String n1, String n2) {
		boolean retval = false;
		Expression P1 = (Expression) cp.getLeft();
		Expression P2 = (Expression) cp.getRight();

		if ((P1.getFromItem() != null) && (MathUtil.equalsIgnoreCase(n1, P1.getFromItem().getAliasName()))
				&& ((P2.getFromItem() != null) && (MathUtil.equalsIgnoreCase(n2, P2.getFromItem().getAliasName()))))
			retval = true;
		else if ((P1.getFromItem() != null) && (P2.getFromItem() != null)
				&& (MathUtil.equalsIgnoreCase(n1, P2.getFromItem().getAliasName()))
				&& (MathUtil.equalsIgnoreCase(n2, P1.getFromItem().getAliasName())))
			retval = true;

		return retval;
	}

	/**
	 * Evaluate whether this operator compares simple column references. OR conditions and other kinds of
	 * operators are accepted.
	 * 
	 * @return True if the operator is acceptable as a column comparison.
	 */
	public static boolean isColumnComparison(Operator term) {
		// OR is accepted whole without looking at its sides, and AND needs both sides to qualify.
		// Any other operator kind counts as acceptable.
		boolean result;
		if (term instanceof Comparison) {
			Comparison pred = (Comparison) term;
			result = pred.getLeft() instanceof ColumnReference && pred.getRight() instanceof ColumnReference;
		} else if (term instanceof BinaryOperator) {
			BinaryOperator binary_op = (BinaryOperator) term;
			// An OR condition is accepted.
			result = LogicalOperator.Or == binary_op.getOperator();
			if (!result) {
				result = isColumnComparison((Operator) binary_op.getLeft());
				if (result)
					result = isColumnComparison((Operator) binary_op.getRight());
			}
		} else
			result = true;
		return result;
	}

	// Only EQUAL comparisons with table-qualified columns on both sides go to columns. A non-AND
	// binary operator goes whole to others.
	public static void splitEquality(Term term, NodeList<Comparison> columns, NodeList<Operator> others) {
		// AND-ed terms are split into column equalities and other conditions.
		if (term instanceof BinaryOperator) {
			BinaryOperator op = (BinaryOperator) term;
			if (op.getOperator() == LogicalOperator.And) {
				splitEquality(op.getLeft(), columns, others);
				splitEquality(op.getRight(), columns, others);
			} else
				others.add(op);
		} else if (term instanceof Comparison) {
			Comparison comp = (Comparison) term;
			if ((comp.getComparator() == ComparisonOperator.EQUAL) && (comp.getLeft() instanceof ColumnReference)
					&& (((ColumnReference) comp.getLeft()).getFromItem() != null)
					&& (comp.getRight() instanceof ColumnReference)
					&& (((ColumnReference) comp.getRight()).getFromItem() != null))
				columns.add((Comparison) term);
			else
				others.add((Operator) term);
		} else if (term instanceof Operator)
			others.add((Operator) term);
	}

	/** Transform a database term */
	public static Term transform(final Term term, final Term parent, Transformer transformer) {
		// do we need to replace the mapped object?
		if (transformer.canReplace(term, parent))
			return transformer.replace(term, parent);

		// do transformations...
		if (term instanceof BinaryOperator) {
			// A replaceable term is never descended into, since canReplace is tried first. Changed
			// children produce a new node; otherwise the same reference is returned, so callers
			// compare with !=.
			BinaryOperator op = (BinaryOperator) term;

			Term left = transform(op.getLeft(), term, transformer);
			Term right = transform(op.getRight(), term, transformer);

			if (left != op.getLeft() || right != op.getRight())
				return new BinaryOperator(left, op.getOperator(), right);

			return (term);
		} else if (term instanceof WrappedTerm) {
			Term inner = ((WrappedTerm) term).getInner();
			Term xInner = transform(inner, term, transformer);

			if (xInner != inner) {
				return new WrappedTerm(xInner, ((WrappedTerm) term).getMode(), ((WrappedTerm) term).getOrder(),
						((WrappedTerm) term).getFlags());
			}

			return (term);
		} else if (term instanceof Variable) {
			// do we need to replace the mapped object?
			if (transformer.canReplace(term, parent))
				return transformer.replace(term, parent);

			return term;
		} else if (term instanceof NotExpression) {
			NotExpression not = (NotExpression) term;
			Term inner = not.getInner();
			Term xInner = transform(inner, term, transformer);

			if (xInner != inner)
				return new NotExpression(xInner);

			return (term);
		} else if (term instanceof Comparison) {
			Comparison rel = (Comparison) term;

			Term left = transform(rel.getLeft(), term, transformer);
			Term right = transform(rel.getRight(), term, transformer);

			if (left != rel.getLeft() || right != rel.getRight())
				return new Comparison(left, rel.getComparator(), rel.getModifier(), right, rel.getExtra());

			return (term);
		} else if (term instanceof CompositeExpression) {
			CompositeExpression func = (CompositeExpression) term;
			NodeList<Term> arguments = new NodeList<Term>();
			boolean changed = false;

			// Each argument is transformed with the composite as parent. The new list is used only
			// when at least one argument changed.
			for (Term arg : func.getArguments()) {
				Term xArg = transform(arg, func, transformer);

				arguments.add(xArg);

				if (xArg != arg)
					changed = true;
			}

			if (changed) 
				return new CompositeExpression(func.getName(), func.getAlias(), arguments, func.getWindow(), func.getFilter());

			return (term);
		} else if (term instanceof AliasedFunction) {
			AliasedFunction aliasFunc = (AliasedFunction) term;
			FunctionCall func = aliasFunc.getFunction();

			// The wrapped function is offered to the transformer through its operands only, and
			// the alias is kept.
			Term newFunc = transformBinary(func, term, transformer);

			// we know the newFunc is FunctionCall, as func is also FunctionCall
			if (newFunc != func)
				return new AliasedFunction(aliasFunc.getAlias(), (FunctionCall) newFunc);

			return term;
		} else if (term instanceof FunctionCall) {
			return (transformBinary((FunctionCall) term, parent, transformer));
		} else if (term instanceof Literal) {
			return (term);
		} else if (term instanceof Wildcard) {
			return (term);
		} else if (term instanceof Placeholder) {
			return (term);
		} else {
			// any other term is left unchanged
			return (term);
		}
	}

	// Children are transformed with the call itself as parent. The call is rebuilt from its
	// operator and the two new operands only when either operand changed.
	private static Term transformBinary(FunctionCall op, Term parent, Transformer transformer) {
		Term left = op.getLeft();
		Term right = op.getRight();

		Term xLeft = transform(left, op, transformer);
		Term xRight = transform(right, op, transformer);

		if (xLeft != left || xRight != right) {
			// return copy
			return new FunctionCall(op.getOperator(), xLeft, xRight);
		}

		// return original - no changes...
		return op;
	}
}
