package SolmeTo;

import java.io.IOException;
import java.io.OutputStream;

class PacketOutputStream extends OutputStream {
	protected PacketWriter packetWriter = null;
	protected PacketSink sink = null;
	protected boolean headerWritten = false;
	/**
	 * Both constructors clear this flag, so a stream only counts as closed once close() has run.
	 */
	boolean closed = true;

	/**
	 * Creates a stream without a target.
	 */
	public PacketOutputStream() {
		// Sink and writer stay null here; only setCompression checks for a null sink.
		this.sink = null;
		this.packetWriter = null;
		this.closed = false;
	}

	/**
	 * Creates a stream that writes packets to the given target.
	 *
	 * @param outputStream The target to write to.
	 */
	public PacketOutputStream(OutputStream outputStream) {
		this.sink = new StreamPacketSink(outputStream);
		this.packetWriter = new PacketWriter(sink);
		this.headerWritten = false;
		this.closed = false;
	}

	/**
	 * Has no effect on a stream created without a target.
	 */
	void setCompression(boolean useCompression) {
		if (sink != null)
			sink.setCompression(useCompression);
	}

	void writeByte(int value) {
		packetWriter.writeByte(value);
	}

	/**
	 * Called once before the first write. (This method
	 * should be implemented in subclasses. The base method
	 * does nothing.)
	 *
	 * @throws IOException Any uncaught IOException.
	 */
	protected void writeHeader() throws IOException {
	}

	protected void writeTrailer() throws IOException {
	}

	/**
	 * Writes the specified byte to this output stream.
	 *
	 * @param i The byte that is written.
	 * @throws IOException Any uncaught IOException.
	 */
	public void write(int i) throws IOException {
		// Goes through write(byte[], int, int) so that single bytes also get the closed check and
		// the header.
		byte[] b = new byte[1];
		b[0] = (byte) i;
		this.write(b, 0, b.length);
	}

	/**
	 * Writes <code>b.length</code> bytes from the specified
	 * byte array to this output stream.
	 *
	 * @param b A byte array.
	 * @throws IOException Any uncaught IOException.
	 */
	public void write(byte[] b) throws IOException {
		this.write(b, 0, b.length);
	}

	/**
	 * Writes <code>len</code> bytes from the specified
	 * byte array starting at offset <code>off</code> to this
	 * output stream.
	 *
	 * @param b   A byte array.
	 * @param off The offset to start writing at.
	 * @param len The number of bytes to write.
	 * @throws IOException Any uncaught IOException.
	 */
	public void write(byte[] b, int off, int len) throws IOException {
		if (closed)
			throw new IOException("Output stream was already closed.");
		// Rejects a range that runs past the array end, for example off 3 and len 5 on a 6-byte
		// array.
		if ((off < 0) || (len + off > b.length))
			throw new ArrayIndexOutOfBoundsException("Array index out of bounds.");
		// The header goes out exactly once, before the first payload bytes.
		if (!headerWritten) {
			this.writeHeader();
			headerWritten = true;
		}
		packetWriter.writeBytes(b, off, len);
	}

	//
	// closes output stream
	//

	/**
	 * Closes this output stream.
	 *
	 * @throws IOException Any uncaught IOException.
	 */
	public void close() throws IOException {
		// A second close is a no-op.
		if (closed)
			return;
		// A stream closed without any write still emits its header, so the output always has both
		// a header and a trailer.
		if (!headerWritten) {
			this.writeHeader();
		}
		// Order matters: pending packet data is finished before the trailer is written, and
		// everything is flushed before the sink closes.
		packetWriter.finish();
		this.writeTrailer();
		sink.flush();
		sink.close();
		closed = true;
	}

	/**
	 * Flushes the buffered data to the target.
	 *
	 * @throws IOException Any uncaught IOException.
	 */
	public void flush() throws IOException {
		if (closed)
			throw new IOException("Output stream was already closed.");

		packetWriter.flushPacket();
		sink.flush();
	}

	/**
	 * Skips the closed check and the header step.
	 */
	protected void writeRaw(int value) throws IOException {
		this.packetWriter.writeRaw(value);
	}
}
