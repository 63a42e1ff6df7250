/*
 * Immutable holder of an inner term plus a mode, an order and flags, all set once and returned as
 * given.
 */
package SolmeTo;

/** A term wrapped with a mode, an order and flags that it only carries. */
class WrappedTerm extends Term {

	private final Term inner;
	private final String mode;
	private final String order;
	private final int flags;

	public WrappedTerm(Term inner, String mode, String order, int flags) {
		this.inner = inner;
		this.mode = mode;
		this.order = order;
		this.flags = flags;
	}

	public Term getInner() {
		return inner;
	}

	public String getMode() {
		return mode;
	}

	public String getOrder() {
		return order;
	}

	public int getFlags() {
		return flags;
	}
}
