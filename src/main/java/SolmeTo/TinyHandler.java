/*
 * Value handler named "byte"; decimal text from -128 to 127 parses.
 */
package SolmeTo;

/**
 * Reads a token as a byte.
 */
final class TinyHandler extends ValueHandler {

    TinyHandler(Context context, Config config) {
        super("byte", Byte::valueOf);
    }
}
