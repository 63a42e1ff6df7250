/*
 * One link of the FROM tree: a QueryNode refers to the Join that follows it, and the Join names
 * the next item and the ON condition that ties it in.
 */
package SolmeTo;

/** A join from one table node to the next: its type, the joined item, the ON condition and its markers. */
class Join {

	private final JoinType joinType;
	private final QueryNode item;
	private final Operator condition;
	private final boolean natural;
	private final boolean outer;

	public Join(JoinType joinType, QueryNode item, Operator condition, boolean natural, boolean outer) {
		this.joinType = joinType;
		this.item = item;
		this.condition = condition;
		this.natural = natural;
		this.outer = outer;
	}

	/**
	 * Both natural and outer are false with this constructor.
	 */
	public Join(JoinType joinType, QueryNode item, Operator condition) {
		this(joinType, item, condition, false, false);
	}

	public JoinType getJoinType() {
		return joinType;
	}

	public QueryNode getItem() {
		return item;
	}

	public Operator getCondition() {
		return condition;
	}

	public boolean isNatural() {
		return natural;
	}

	public boolean isOuter() {
		return outer;
	}
}
