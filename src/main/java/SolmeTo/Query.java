package SolmeTo;

/** A query to run: its parse tree. */
class Query {

	private final ParseTree parseTree;

	public Query(ParseTree parseTree) {
		this.parseTree = parseTree;
	}

	public ParseTree getParseTree() {
		return parseTree;
	}
}
