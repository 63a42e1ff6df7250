/*
 * Pairs a function call with the alias it is known by; both are fixed at construction and only
 * read back.
 */
package SolmeTo;

/** A function call with an alias. */
class AliasedFunction extends Term {

	private final String alias;
	private final FunctionCall function;

	public AliasedFunction(String alias, FunctionCall function) {
		this.alias = alias;
		this.function = function;
	}

	public String getAlias() {
		return alias;
	}

	public FunctionCall getFunction() {
		return function;
	}
}
