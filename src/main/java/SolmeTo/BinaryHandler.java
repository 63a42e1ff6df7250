/*
 * Registers a value handler named binary whose conversion is Helper's bytes method.
 */
package SolmeTo;

/**
 * Reads a token of hexadecimal text as its bytes.
 */
final class BinaryHandler extends ValueHandler {

    BinaryHandler(Context context, Config config, Helper helper) {
        super("binary", helper::bytes);
    }
}
