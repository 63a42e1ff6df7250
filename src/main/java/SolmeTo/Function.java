/*
 * A single abstract method, so a lambda can implement a formatter; failures are reported as
 * EngineException.
 */
package SolmeTo;

/**
 * A formatter: takes an attribute's values and the call's parameters, gives the formatted text.
 */
public interface Function {
	String evaluate(String[] values, String[] parameters) throws EngineException;
}
