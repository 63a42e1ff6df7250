/*
 * Float.valueOf trims surrounding whitespace and also accepts NaN, Infinity and a trailing f or d.
 */
package SolmeTo;

/**
 * Reads a token as a float.
 */
final class FloatHandler extends ValueHandler {

    FloatHandler(Context context, Config config) {
        super("float", Float::valueOf);
    }
}
