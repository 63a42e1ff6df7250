/*
 * Buffers output in an in-memory packet that goes to the PacketSink as one piece. Packets are cut
 * at write boundaries, not at exactly PACKET_SIZE bytes.
 */
package SolmeTo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Gathers written bytes into packets and hands each to its sink: when a write fills the packet, on
 * flushPacket and on finish. writeRaw goes to the sink at once, past the packet, after the bytes
 * gathered before it.
 */
class PacketWriter {
	/**
	 * A threshold, not a cap: 8000 gathered bytes plus a 500-byte write go out as one 8500-byte
	 * packet.
	 */
	static final int PACKET_SIZE = 8192;

	private final PacketSink sink;
	private final ByteArrayOutputStream packet = new ByteArrayOutputStream();

	PacketWriter(PacketSink sink) {
		this.sink = sink;
	}

	/** Only gathers; the packet goes out with the next writeBytes that fills it or flushPacket. */
	void writeByte(int value) {
		packet.write(value);
	}

	void writeBytes(byte[] b, int off, int len) throws IOException {
		packet.write(b, off, len);
		// Only this path checks the size, so bytes from writeByte alone keep growing the packet
		// until a later writeBytes or a flush.
		if (packet.size() >= PACKET_SIZE)
			flushPacket();
	}

	void flushPacket() throws IOException {
		if (packet.size() > 0) {
			sink.writePacket(packet.toByteArray());
			// The packet is cleared after its copy is handed over, so the next packet starts
			// empty; an empty packet is never sent.
			packet.reset();
		}
	}

	void finish() throws IOException {
		// Neither flushes nor closes the sink itself.
		flushPacket();
	}

	void writeRaw(int value) throws IOException {
		// Flushing first keeps the raw value behind every byte written before it.
		flushPacket();
		sink.writeRaw(value);
	}
}
