/*
 * The output side of a PacketWriter: whole packets, single raw values outside packets, a
 * compression switch, flush and close.
 */
package SolmeTo;

import java.io.IOException;

/**
 * Where a PacketWriter hands its packets, and its raw bytes.
 */
interface PacketSink {

	void writePacket(byte[] packet) throws IOException;

	void writeRaw(int value) throws IOException;

	void setCompression(boolean useCompression);

	void flush() throws IOException;

	void close() throws IOException;
}
