/*
 * A named query property whose value is a Literal, and that Literal's LiteralValue holds the text.
 */
package SolmeTo;

/** A property of a query: a name and its literal value. */
class QueryProperty extends SqlElement {

	private final String name;
	private final Literal value;

	QueryProperty(String name, Literal value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Literal getValue() {
		return value;
	}
}
