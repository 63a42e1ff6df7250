/*
 * Holds a named expression with its argument terms, an optional window text, filter term and
 * alias; its display text prefers the alias.
 */
package SolmeTo;

/** A named expression over arguments, such as a function with its window and filter. */
class CompositeExpression extends Expression {

	private final String name;
	private final String alias;
	private final NodeList<Term> arguments;
	private final String window;
	private final Term filter;

	public CompositeExpression(String name, String alias, NodeList<Term> arguments, String window, Term filter) {
		this.name = name;
		this.alias = alias;
		this.arguments = arguments;
		this.window = window;
		this.filter = filter;
	}

	public String getName() {
		return name;
	}

	public String getAlias() {
		return alias;
	}

	public NodeList<Term> getArguments() {
		return arguments;
	}

	public String getWindow() {
		return window;
	}

	public Term getFilter() {
		return filter;
	}

	/** The alias when there is one, else the name. */
	@Override
	public String getText() {
		// An expression named sum and aliased total shows as total; without an alias it shows as
		// sum.
		return alias != null ? alias : name;
	}
}
