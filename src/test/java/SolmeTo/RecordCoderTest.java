/*
 * Round-trips RecordCoder. encode writes the header, body, prefix and two optional parts into a
 * PacketBuffer, and decode reads them back. The decode test first feeds every truncated prefix of
 * the encoded bytes. It then passes the full array from the offset the partial call returned, so
 * the coder must keep its progress between calls.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;

class RecordCoderTest {

  /**
   * Only first and second vary, while body and the PrefixParameters bytes stay fixed, so parts is
   * the same in all four cases.
   */
  static byte[] encode(boolean first, boolean second) {
    RecordCoder coder = new RecordCoder(new PrefixParameters(new byte[] { 5 }));
    coder.body.value = new byte[] { 1, 2 };
    coder.first.setPresent(first);
    coder.first.value = new byte[] { 3 };
    coder.second.setPresent(second);
    coder.second.value = new byte[] { 4 };
    PacketBuffer out = new PacketBuffer();
    coder.encode(out);
    return out.toArray();
  }

  @Test
  void encodesEachOptionalPartOnlyWhenPresent() {
    String parts = "020101" + "04020102" + "040105";
    // The second byte counts the bytes that follow: 3+4+3+2 gives 0c (12) with no optional part,
    // and each present three-byte part adds 3, giving 0f and then 12 hex (18).
    assertEquals("300c" + parts + "0400", HexFormat.of().formatHex(encode(false, false)));
    assertEquals("300f" + parts + "a00103" + "0400", HexFormat.of().formatHex(encode(true, false)));
    assertEquals("300f" + parts + "a10104" + "0400", HexFormat.of().formatHex(encode(false, true)));
    assertEquals("3012" + parts + "a00103a10104" + "0400", HexFormat.of().formatHex(encode(true, true)));
  }

  @Test
  void decodesBackAlsoInPieces() {
    for (boolean first : new boolean[] { false, true }) {
      for (boolean second : new boolean[] { false, true }) {
        byte[] bytes = encode(first, second);
        // cut runs from 0 to the full length, so decode is tried on empty input and at every split
        // point.
        for (int cut = 0; cut <= bytes.length; cut++) {
          RecordCoder coder = new RecordCoder();
          int offset = coder.decode(Arrays.copyOf(bytes, cut), 0);
          assertEquals(bytes.length, coder.decode(bytes, offset));
          assertTrue(coder.complete);
          assertEquals(1, coder.header.value);
          assertArrayEquals(new byte[] { 1, 2 }, coder.body.value);
          assertArrayEquals(new byte[] { 5 }, coder.prefix.value);
          assertEquals(first, coder.first.isPresent());
          assertEquals(second, coder.second.isPresent());
          // An absent part decodes to an empty array, not to null.
          assertArrayEquals(first ? new byte[] { 3 } : new byte[0], coder.first.value);
          assertArrayEquals(second ? new byte[] { 4 } : new byte[0], coder.second.value);
        }
      }
    }
  }
}
