/*
 * Reads one underlying stream either as is or decompressed through java.util.zip's
 * InflaterInputStream, chosen by the selector fixed at construction. Both wrappers share the same
 * source, and only the selected one is ever read.
 */
package SolmeTo;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

public class SwitchingInputStream extends InputStream {

    private InputStream plain;
    private PlainInputStream primary;
    private int selector;
    private InflaterInputStream secondary;
    private boolean closeUnderlying;

    /**
     * Reads plain through primary (selector 0) or inflating through secondary (any other selector);
     * close closes plain only when closeUnderlying is set.
     */
    public SwitchingInputStream(InputStream plain, int selector, boolean closeUnderlying) {
        this.plain = plain;
        this.primary = new PlainInputStream(plain);
        // Constructing the InflaterInputStream reads nothing, so building it when selector is 0
        // does not consume input.
        this.secondary = new InflaterInputStream(plain);
        this.selector = selector;
        this.closeUnderlying = closeUnderlying;
    }

    @Override
    public int read() throws IOException {
        return selector == 0 ? this.primary.read() : this.secondary.read();
    }

    @Override
    public int read(byte[] b, int offset, int len) throws IOException {
        return selector == 0 ? primary.read(b, offset, len) : secondary.read(b, offset, len);
    }

    @Override
    public void close() {
        // When closeUnderlying is false, close does nothing and leaves plain open for the caller.
        // An IOException from closing is rethrown unchecked as EngineException.
        if (closeUnderlying) {
            try {
                plain.close();
            }
            catch (IOException e) {
                throw new EngineException(e);
            }
        }
    }
}
