/*
 * Holds a comparison node: left and right terms joined by a comparator, with an optional modifier
 * string and extra term.
 */
package SolmeTo;

/** A comparison of two terms (left comparator right), with an optional modifier and extra term. */
class Comparison extends Operator {

	private final Term left;
	private final ComparisonOperator comparator;
	private final String modifier;
	private final Term right;
	private final Term extra;

	public Comparison(Term left, ComparisonOperator comparator, String modifier, Term right, Term extra) {
		this.left = left;
		this.comparator = comparator;
		this.modifier = modifier;
		this.right = right;
		this.extra = extra;
	}

	/**
	 * The plain form, leaving the modifier and the extra term null.
	 */
	public Comparison(Term left, ComparisonOperator comparator, Term right) {
		this(left, comparator, null, right, null);
	}

	public Term getLeft() {
		return left;
	}

	public ComparisonOperator getComparator() {
		return comparator;
	}

	public String getModifier() {
		return modifier;
	}

	public Term getRight() {
		return right;
	}

	public Term getExtra() {
		return extra;
	}
}
