/*
 * Sends every write to target, which is either out itself or a DeflaterOutputStream wrapping out.
 * Whether target equals out is the only record of whether compression is on. Packets and raw bytes
 * share the stream with no separators, so the reader must know their sizes.
 */
package SolmeTo;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * Writes packets and raw bytes to a stream one after another, with no framing of its own: the stream
 * holds the bytes as written (SwitchingInputStream reads them back) or, from setCompression(true) on, one zlib stream of
 * them (SwitchingInputStream inflates it).
 */
class StreamPacketSink implements PacketSink {
	private final OutputStream out;
	private OutputStream target;

	StreamPacketSink(OutputStream out) {
		this.out = out;
		this.target = out;
	}

	public void writePacket(byte[] packet) throws IOException {
		target.write(packet);
	}

	public void writeRaw(int value) throws IOException {
		target.write(value);
	}

	/** Turning compression off ends the zlib stream, so a reader can inflate what was written. */
	public void setCompression(boolean useCompression) {
		// Returns early when the requested state already holds, so repeated calls never open a
		// second zlib stream or finish one twice.
		if (useCompression == (target != out)) {
			return;
		}
		if (useCompression) {
			// The true flag enables sync flush, so flush() pushes out every compressed byte
			// written so far instead of holding some back.
			target = new DeflaterOutputStream(out, new Deflater(), true);
		} else {
			try {
				((DeflaterOutputStream) target).finish();
			} catch (IOException e) {
				// setCompression declares no checked exception, so a failed finish is rethrown as
				// EngineException.
				throw new EngineException(e);
			}
			// finish does not close out, so later plain writes still reach it.
			target = out;
		}
	}

	/** A compressed stream is sync-flushed, so a reader can inflate all written so far. */
	public void flush() throws IOException {
		target.flush();
	}

	public void close() throws IOException {
		// Closes whatever target is; a compressing target finishes its zlib data and then closes
		// out too.
		target.close();
	}
}
