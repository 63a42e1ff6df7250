/*
 * Passes ValueHandler the name text and an identity conversion, so the result is the token's raw
 * string.
 */
package SolmeTo;

/**
 * Gives a token's raw text as it is.
 */
final class DefaultHandler extends ValueHandler {

    DefaultHandler(Context context, Config config) {
        super("text", value -> value);
    }
}
