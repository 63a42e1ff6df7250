/*
 * Keeps a value's type and its text; getText returns the text unchanged, never formatted by type.
 */
package SolmeTo;

/** A typed value of the SQL tree, held as its text. */
class ValueNode extends Expression {

	private final ValueType type;
	private final String value;

	public ValueNode(ValueType type, String value) {
		this.type = type;
		this.value = value;
	}

	@Override
	public String getText() {
		return value;
	}
}
