/*
 * Pairs a parse tree with a parameter list that starts empty and is filled in place through
 * getParameters. QueryRewriter passes that same list to the connection when it runs the query.
 */
package SolmeTo;

/** A query to run: its parse tree and the values of its @name parameters. */
class Query {

	private final ParseTree parseTree;
	private final ParameterList parameters = new ParameterList();

	public Query(ParseTree parseTree) {
		this.parseTree = parseTree;
	}

	public ParseTree getParseTree() {
		return parseTree;
	}

	/** The parameter values, which the query's maker adds. */
	public ParameterList getParameters() {
		return parameters;
	}
}
