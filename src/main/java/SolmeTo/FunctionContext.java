package SolmeTo;

/**
 * The context a caller passes to a SQL function when it evaluates it.
 */
public class FunctionContext {
}
