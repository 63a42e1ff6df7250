/*
 * Checks that SwitchingInputStream reads through to the stream it wraps, closes that stream only
 * when its third argument is true, and wraps a failing close in EngineException.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.jupiter.api.Test;

class SwitchingInputStreamTest {

    /**
     * Records the close call without closing anything, so the test can see whether close was
     * passed on.
     */
    static class Tracked extends ByteArrayInputStream {
        boolean closed;

        Tracked(byte[] bytes) {
            super(bytes);
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    @Test
    void readsThroughTheSelectedReader() throws IOException {
        SwitchingInputStream plain = new SwitchingInputStream(new ByteArrayInputStream("abc".getBytes()), 0, false);
        assertEquals('a', plain.read());
        byte[] rest = new byte[4];
        // Only two bytes remain after the first read, so three are asked for and two land at
        // rest[1] and rest[2].
        assertEquals(2, plain.read(rest, 1, 3));
        assertEquals('c', rest[2]);
    }

    @Test
    void closeClosesTheUnderlyingStreamOnlyWhenTold() throws IOException {
        Tracked kept = new Tracked(new byte[0]);
        new SwitchingInputStream(kept, 0, false).close();
        assertFalse(kept.closed);

        Tracked closed = new Tracked(new byte[0]);
        new SwitchingInputStream(closed, 0, true).close();
        assertTrue(closed.closed);

        InputStream failing = new InputStream() {
            public int read() {
                return -1;
            }

            public void close() throws IOException {
                throw new IOException("gone");
            }
        };
        // The IOException thrown by close comes back as the cause of the EngineException.
        EngineException e = assertThrows(EngineException.class, () -> new SwitchingInputStream(failing, 0, true).close());
        assertEquals("gone", e.getCause().getMessage());
    }
}
