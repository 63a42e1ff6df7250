/*
 * Checks that DotStuffingInputStream doubles a dot that starts a line and leaves other dots alone,
 * whatever sizes the reads have.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import org.junit.jupiter.api.Test;

class DotStuffingInputStreamTest {

	private static final String IN = ".a\nb.\n.c\n";
	private static final String OUT = "..a\nb.\n..c\n";

	/** A source that hands out at most two bytes a read. */
	private static InputStream source() {
		// Handing out two bytes at a time splits the input so that line starts fall at read
		// boundaries.
		return new ByteArrayInputStream(IN.getBytes()) {
			@Override
			public synchronized int read(byte[] b, int off, int len) {
				return super.read(b, off, Math.min(len, 2));
			}
		};
	}

	@Test
	void readAllBytesKeepsCallerOffsets() throws Exception {
		assertEquals(OUT, new String(new DotStuffingInputStream(source()).readAllBytes()));
	}

	@Test
	void smallReadsAtOffsetsAndSingleBytes() throws Exception {
		DotStuffingInputStream in = new DotStuffingInputStream(source());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[5];
		// Reading two bytes into offset 3 of a five-byte buffer checks that output lands at the
		// caller's offset, even when a stuffed dot makes the output longer than the input.
		for (int n; (n = in.read(buf, 3, 2)) != -1; ) {
			out.write(buf, 3, n);
		}
		assertEquals(OUT, out.toString());

		in = new DotStuffingInputStream(source());
		out.reset();
		for (int b; (b = in.read()) != -1; ) {
			out.write(b);
		}
		assertEquals(OUT, out.toString());
	}
}
