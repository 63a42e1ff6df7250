/*
 * Each subclass passes a type name and a reader function. handle applies the reader to the token's
 * raw text and wraps the result. An IllegalArgumentException becomes an EngineException that
 * quotes the value and names the type.
 */
package SolmeTo;

import java.util.function.Function;

/**
 * The base of the typed value handlers: reads a token's raw text as one type; an unreadable value
 * is an error naming that type.
 */
abstract class ValueHandler implements ExpressionHandler {

    private final String type;
    private final Function<String, Object> reader;

    ValueHandler(String type, Function<String, Object> reader) {
        this.type = type;
        this.reader = reader;
    }

    @Override
    public Result handle(Token token) {
        try {
            return new Result(reader.apply(token.getValue()));
        } catch (IllegalArgumentException ex) {
            throw new EngineException(0, "The value '" + token.getValue() + "' is not a " + type + ".", ex);
        }
    }
}
