/*
 * Parses with Short.valueOf, so text that is not a decimal number, or lies outside -32768 to 32767
 * such as "40000", gives NumberFormatException.
 */
package SolmeTo;

/**
 * Reads a token as a short.
 */
final class ShortHandler extends ValueHandler {

    ShortHandler(Context context, Config config) {
        super("short", Short::valueOf);
    }
}
