/*
 * A single abstract method, so a lambda can serve as a handler; any failure surfaces as an
 * Exception.
 */
package SolmeTo;

/**
 * Turns a token into its typed value.
 */
interface ExpressionHandler {

    Result handle(Token token) throws Exception;
}
