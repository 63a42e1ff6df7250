/*
 * Base for SQL functions. A subclass implements evaluate, can check its arguments with
 * checkArguments and may override isDeterministic. Name, result type and argument range are fixed
 * by the constructor, and each instance has its own ValueConverter.
 */
package SolmeTo;

/**
 * A SQL function: its name, the JDBC type of its result and how many arguments it takes.
 */
public abstract class SqlFunction {
	protected final ValueConverter converter = new ValueConverter();
	private final String name;
	private final int returnType;
	private final int minArgs;
	private final int maxArgs;

	protected SqlFunction(String name, int returnType, int minArgs, int maxArgs) {
		this.name = name;
		this.returnType = returnType;
		this.minArgs = minArgs;
		this.maxArgs = maxArgs;
	}

	public abstract Object evaluate(FunctionContext context, Object[] args) throws Exception;

	/** True when every call with the same arguments gives the same result. */
	public boolean isDeterministic() {
		return true;
	}

	/** Raises an error when the number of arguments is outside the function's range. */
	protected void checkArguments(Object[] args) {
		// Both bounds are inclusive: with minArgs 1 and maxArgs 2, one or two arguments pass and
		// three raise the error.
		if (args.length < minArgs || args.length > maxArgs) {
			// The message pattern goes through translate, and the name, both bounds and the count
			// given are handed over as its arguments {0} to {3}.
			throw ErrorFactory.create("Function", ErrorFactory.translate("{0} takes {1} to {2} arguments, not {3}."),
					new Object[] { name, minArgs, maxArgs, args.length });
		}
	}

	protected boolean isNull(Object value) {
		return value == null;
	}
}
