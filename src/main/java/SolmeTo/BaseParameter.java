/*
 * Holds a parameter's name, value and value type, fixed at construction and read directly.
 */
package SolmeTo;

/**
 * A parameter: its name, value and value type.
 */
class BaseParameter {
	final String name;
	final Object value;
	final ValueType type;

	BaseParameter(String name, Object value, ValueType type) {
		this.name = name;
		this.value = value;
		this.type = type;
	}
}
