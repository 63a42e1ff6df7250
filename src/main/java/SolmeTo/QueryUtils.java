/*
 * Hands out fresh internal names from one counter shared by every caller in the process, and
 * passes statements through an outer scope unchanged. The counter is atomic, so names made on
 * several threads at once still differ.
 */
package SolmeTo;

import java.util.concurrent.atomic.AtomicInteger;

/** Helpers for rewriting queries. */
final class QueryUtils {

	private static final AtomicInteger counter = new AtomicInteger();

	private QueryUtils() {
	}

	/** A new name on each call: the prefix, then a number between dollar signs, which no user column takes. */
	static String internalName(String prefix) {
		// incrementAndGet runs before the concatenation, so the first call with prefix "t" gives
		// "t$1$" and the next call gives "t$2$", whatever prefix the earlier call used.
		return prefix + "$" + counter.incrementAndGet() + "$";
	}

	/** The statement as read in the outer scope under the name; the scope changes nothing in its text. */
	static SelectStatement applyScope(SelectStatement statement, String name, OuterScope scope) {
		return statement;
	}
}
