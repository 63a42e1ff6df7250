/*
 * Base of the single-value formatters: the values are reduced to one by ArrayValueResolver, and
 * that value goes with the same parameters to the subclass's evaluate.
 */
package SolmeTo;

/**
 * A formatter of one value: the attribute's values are resolved to their single value
 * (ArrayValueResolver's rule) and handed to evaluate(String, String[]).
 */
public abstract class BaseFunction implements Function {

	@Override
	public String evaluate(String[] values, String[] parameters) throws EngineException {
		return evaluate(new ArrayValueResolver().evaluate(values, parameters), parameters);
	}

	public abstract String evaluate(String value, String[] parameters) throws FunctionException;
}
