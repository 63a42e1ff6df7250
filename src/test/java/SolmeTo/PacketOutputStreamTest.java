/*
 * Exercises PacketOutputStream through Framed, a subclass whose header and trailer are single
 * marker bytes, so the output shows exactly when framing happens. The header must come before the
 * first payload byte. The trailer must be written once, on the first close. Writes or flushes
 * after close must be refused. Output is read back through SwitchingInputStream, with selector 0
 * for the plain stream and 1 for the compressed one, as the tests pair them.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class PacketOutputStreamTest {

	/** A stream whose header is H and trailer T, both written raw. */
	static class Framed extends PacketOutputStream {
		/**
		 * Counts writeHeader calls, so a test can prove the header is written once, or not at all.
		 */
		int headers;

		Framed(OutputStream out) {
			super(out);
		}

		@Override
		protected void writeHeader() throws IOException {
			headers++;
			writeRaw('H');
		}

		@Override
		protected void writeTrailer() throws IOException {
			writeRaw('T');
		}
	}

	static byte[] readBack(byte[] bytes, int selector) throws IOException {
		return new SwitchingInputStream(new ByteArrayInputStream(bytes), selector, true).readAllBytes();
	}

	@Test
	void headerOncePayloadAndTrailerOnClose() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Framed stream = new Framed(out);
		stream.write('a');
		stream.write("xbcx".getBytes(), 1, 2);
		// Flush pushes the header and the buffered payload out before close, giving Habc with no
		// trailer yet.
		stream.flush();
		assertEquals("Habc", out.toString());
		stream.write("d".getBytes());
		stream.close();
		// A second close does nothing: headers stays 1 and only one T follows.
		stream.close();
		assertEquals(1, stream.headers);
		assertEquals("HabcdT", new String(readBack(out.toByteArray(), 0)));

		// After close, write and flush both throw, and the underlying output is left unchanged.
		assertThrows(IOException.class, () -> stream.write('e'));
		assertThrows(IOException.class, stream::flush);
		assertEquals("HabcdT", out.toString());
	}

	@Test
	void closedWithoutWritesStillHasHeaderAndTrailer() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Even with no payload, close writes the header and then the trailer.
		new Framed(out).close();
		assertEquals("HT", out.toString());
	}

	@Test
	void compressedPacketsInflateBack() throws IOException {
		// Three full packets plus five bytes, so the last packet is only partly filled.
		byte[] payload = new byte[3 * PacketWriter.PACKET_SIZE + 5];
		Arrays.fill(payload, (byte) 'p');
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Framed stream = new Framed(out);
		stream.setCompression(true);
		stream.write(payload);
		stream.close();

		// A run of one repeated byte must compress to under a tenth of its length.
		assertTrue(out.size() < payload.length / 10);
		byte[] back = readBack(out.toByteArray(), 1);
		// Two more than the payload: the raw H before it and the raw T after it.
		assertEquals(payload.length + 2, back.length);
		assertEquals('H', back[0]);
		assertEquals('p', back[payload.length]);
		assertEquals('T', back[payload.length + 1]);
	}

	@Test
	void rangePastTheArrayIsRejected() {
		Framed stream = new Framed(new ByteArrayOutputStream());
		// Offset 3 plus length 5 runs past the 6-byte array, and the range check fails before any
		// header is written.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> stream.write(new byte[6], 3, 5));
		assertEquals(0, stream.headers);
	}
}
