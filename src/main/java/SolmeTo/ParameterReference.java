/*
 * A named placeholder in an expression. getText gives the name exactly as stored, so an @ given
 * with it stays.
 */
package SolmeTo;

/** A parameter placeholder by name, such as {@code @p1}. */
class ParameterReference extends Expression {

	private final String name;

	public ParameterReference(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String getText() {
		return name;
	}
}
