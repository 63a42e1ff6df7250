package SolmeTo;

class NamedParameter extends BaseParameter implements Named {

	/**
	 * Creates a parameter with the specified name and type.
	 */
	public NamedParameter(String name, ValueType type) {
		// The second base value is always null; only name and type are given.
		super(name, null, type);
	}

}
