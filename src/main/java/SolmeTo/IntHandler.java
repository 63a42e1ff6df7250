/*
 * A ValueHandler named int that converts token text with Integer.valueOf.
 */
package SolmeTo;

/**
 * Reads a token as an int.
 */
final class IntHandler extends ValueHandler {

    IntHandler(Context context, Config config) {
        super("int", Integer::valueOf);
    }
}
