/*
 * Round-trips ResultSetWriter, whose header number and content bytes are encoded as one sequence,
 * and checks that decoding can stop partway and resume. Each decode call returns the position it
 * reached, and the next call passes that position back with the full bytes. complete turns true
 * only once the whole sequence has been read.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;

class ResultSetWriterTest {

    static byte[] encode(int header, byte[] content) {
        ResultSetWriter writer = new ResultSetWriter();
        writer.header.value = header;
        writer.content.value = content;
        PacketBuffer out = new PacketBuffer();
        writer.encode(out);
        return out.toArray();
    }

    @Test
    void encodesASequenceOfHeaderAndContent() {
        // The output is 12 bytes, and its second byte, 0a, counts the 10 bytes after the first
        // two.
        assertEquals("300a020107040568656c6c6f", HexFormat.of().formatHex(encode(7, "hello".getBytes())));
    }

    @Test
    void decodesBackAlsoInTwoPieces() {
        byte[] content = new byte[300];
        Arrays.fill(content, (byte) 9);
        byte[] bytes = encode(-2, content);
        // 300 bytes need the long form of the length, in two bytes (the whole is 307: 0x82 0x01 0x33).
        assertEquals("3082013302", HexFormat.of().formatHex(bytes, 0, 5));
        for (int cut = 0; cut <= bytes.length; cut++) {
            ResultSetWriter reader = new ResultSetWriter();
            int pos = reader.decode(Arrays.copyOf(bytes, cut), 0);
            // Any cut short of the end leaves complete false; cut 0 reads nothing and returns a
            // position to resume from.
            assertEquals(cut == bytes.length, reader.complete);
            assertEquals(bytes.length, reader.decode(bytes, pos));
            assertTrue(reader.complete);
            assertEquals(-2, reader.header.value);
            assertArrayEquals(content, reader.content.value);
        }
    }

    @Test
    void anotherTagIsAnEncodingException() {
        byte[] bytes = encode(1, new byte[0]);
        // With the first byte replaced by 0x31, decode must reject the input at once.
        bytes[0] = 0x31;
        assertThrows(EncodingException.class, () -> new ResultSetWriter().decode(bytes, 0));
    }
}
