/*
 * A parsed query kept as its token list plus a property list. SqlWriter.format joins the tokens
 * back into text, and clone gives a cheap copy that keeps the runtime class of a subclass.
 */
package SolmeTo;

import java.util.List;

/** A parsed query: the tokens of its text and its properties. */
class SqlQuery extends SqlElement implements Cloneable {

	private final List<String> tokens;
	private NodeList<QueryProperty> properties = new NodeList<QueryProperty>();

	SqlQuery(List<String> tokens) {
		this.tokens = tokens;
	}

	List<String> getTokens() {
		return tokens;
	}

	public NodeList<QueryProperty> getProperties() {
		return properties;
	}

	public void setProperties(NodeList<QueryProperty> properties) {
		this.properties = properties;
	}

	/** A copy of the same class that shares the tokens and the lists until they are set anew. */
	@Override
	public Object clone() {
		try {
			// Object.clone copies fields only, so the copy shares the token list and the property
			// list object; setProperties on the copy replaces its own reference without touching
			// the original.
			return super.clone();
		} catch (CloneNotSupportedException ex) {
			// This cannot happen while the class implements Cloneable, so it is rethrown
			// unchecked.
			throw new IllegalStateException(ex);
		}
	}
}
