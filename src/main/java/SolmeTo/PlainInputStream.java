/*
 * A pass-through FilterInputStream: every read goes straight to the wrapped stream.
 */
package SolmeTo;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * SwitchingInputStream's primary reader: the underlying stream's bytes as they are.
 */
class PlainInputStream extends FilterInputStream {

    PlainInputStream(InputStream in) {
        super(in);
    }
}
