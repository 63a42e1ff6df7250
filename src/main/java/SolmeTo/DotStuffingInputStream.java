package SolmeTo;

import java.io.IOException;
import java.io.InputStream;

/**
 * Dot stuffing input stream
 */
class DotStuffingInputStream extends InputStream {

    // <editor-fold defaultstate="collapsed" desc="Private fields">
    InputStream source;
    private byte[] buffer = new byte[0];
    private int offset = 0;
    private int bufferedCount = 0;
    /**
     * Starts true so a '.' at the very start of the stream is doubled too.
     */
    private boolean afterNewline = true;
    // </editor-fold>

    /**
     * Initializes a new instance of the DotStuffingInputStream class.
     *
     * @param s Source stream to apply dot stuffing on
     */
    DotStuffingInputStream(InputStream s) {
        source = s;
    }

    /**
     * Read a single byte from the stream.
     *
     * @return The byte actually read, or -1 is end of stream has been reached
     * @throws java.io.IOException IOException
     */
    @Override
    public int read() throws IOException {
        byte[] b = new byte[1];

        if (read(b, 0, 1) == -1) {
            return -1;
        } else {
            // Masked to 0-255 so a 0xFF byte is not mistaken for -1.
            return b[0] & 0xFF;
        }
    }

    /**
     * Read a block of byte from the stream and parse it, writing the result to
     * the provided buffer.
     *
     * @param buf  Buffer to write read bytes to
     * @param off  Offset in the buffer at which to write
     * @param nbyt Maximum number of bytes to read from the stream
     * @return Number of bytes actually read and written to the buffer
     * @throws java.io.IOException IOException
     */
    @Override
    public int read(byte[] buf, int off, int nbyt)
            throws IOException {
        // Refills when fewer bytes are buffered than requested. Leftovers move to the front of a
        // new buffer sized to the request.
        if (nbyt > bufferedCount) {
            byte[] oldBuf = buffer;
            buffer = new byte[nbyt];
            System.arraycopy(oldBuf, offset, buffer, 0, bufferedCount);

            int actuallyRead = source.read(buffer, bufferedCount, nbyt - bufferedCount);

            // At end of input, bytes still buffered are returned; -1 comes only when nothing is
            // left.
            if (actuallyRead == -1) {
                if (bufferedCount == 0) {
                    return -1;
                }
            } else {
                bufferedCount += actuallyRead;
            }
            offset = 0;
        }

        int destOff = 0;
        int offStop = offset + bufferedCount;

        while (destOff < nbyt && offset < offStop) {
            // offset is not advanced after the inserted '.', so the original is copied next:
            // ".a\n.b" becomes "..a\n..b". Only '\n' ends a line.
            if (buffer[offset] == '.' && afterNewline) {
                // Insert an extra '.' if this line starts with '.'
                buf[off + destOff++] = '.';
                afterNewline = false;
            } else {
                afterNewline = (buffer[offset] == '\n');
                buf[off + destOff++] = buffer[offset++];
            }
        }
        // Bytes that did not fit because inserted dots took the space stay buffered for the next
        // call.
        bufferedCount = offStop - offset;
        return destOff;
    }

    /**
     * Close the underlying stream
     *
     * @throws java.io.IOException IOException
     */
    @Override
    public void close() throws IOException {
        source.close();
    }
}
