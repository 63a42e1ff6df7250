/*
 * Value handler named "stream": Helper turns the token text into bytes, and each call wraps them
 * in a new stream.
 */
package SolmeTo;

import java.io.ByteArrayInputStream;

/**
 * Reads a token of hexadecimal text as an InputStream of its bytes.
 */
final class StreamHandler extends ValueHandler {

    StreamHandler(Context context, Config config, Helper helper) {
        super("stream", value -> new ByteArrayInputStream(helper.bytes(value)));
    }
}
