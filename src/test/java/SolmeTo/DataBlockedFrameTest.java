/*
 * Round-trips DataBlockedFrame through FrameBuffer. The written bytes are the frame type 0x14
 * followed by the limit as a variable-length integer, and reading the type and then calling read
 * restores the limit.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HexFormat;

import org.junit.jupiter.api.Test;

class DataBlockedFrameTest {

	@Test
	void writeThenReadGivesBackTheLimitAcrossIntegerSizes() {
		// RFC 9000, appendix A.1 examples, then the edges of each size.
		String[][] cases = { { "37", "25" }, { "15293", "7bbd" }, { "494878333", "9d7f3e7d" },
				{ "151288809941952652", "c2197c5eff14e88c" }, { "63", "3f" }, { "64", "4040" },
				{ "16384", "80004000" }, { "1073741824", "c000000040000000" } };
		// 63 and 64, like 16384 and 1073741824, sit on either side of a change in encoded length.
		for (String[] c : cases) {
			FrameBuffer writer = new FrameBuffer();
			new DataBlockedFrame(Long.parseLong(c[0])).write(writer);
			byte[] bytes = writer.toArray();
			assertEquals("14" + c[1], HexFormat.of().formatHex(bytes));

			FrameBuffer reader = new FrameBuffer(bytes);
			// The prefix 0x14 reads back as 20 and is consumed before frame.read, which parses
			// only the limit.
			assertEquals(20, reader.readVarLong());
			DataBlockedFrame frame = new DataBlockedFrame();
			frame.read(reader);
			assertEquals(Long.parseLong(c[0]), frame.maxData);
			assertEquals(20, frame.type);
		}
	}

	@Test
	void toStringShowsTheLimit() {
		assertEquals("DATA_BLOCKED: (Maximum Data: 5)", new DataBlockedFrame(5).toString());
	}
}
