/*
 * Keeps the write side and the read side apart. Writes go to an internal growing stream and come
 * out through toArray. Reads walk the array given to the constructor, starting at position 0.
 */
package SolmeTo;

import java.io.ByteArrayOutputStream;

/**
 * The bytes QUIC frames are written to (toArray takes them out) or read from (given to the constructor),
 * with QUIC's variable-length integers (RFC 9000, section 16).
 */
class FrameBuffer {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final byte[] in;
	private int position;

	FrameBuffer() {
		this(new byte[0]);
	}

	FrameBuffer(byte[] bytes) {
		this.in = bytes;
	}

	void writeVarInt(int value) {
		// The int widens to long, so it gets exactly the same encoding.
		writeVarLong(value);
	}

	/**
	 * The two high bits of the first byte give the size: 00 one byte, 01 two, 10 four, 11 eight; the
	 * value follows big-endian in the remaining bits.
	 */
	void writeVarLong(long value) {
		// For example, 300 is at least 0x40 but below 0x4000, so it takes two bytes: 0x41, then
		// 0x2c.
		int prefix = value < 0x40 ? 0 : value < 0x4000 ? 1 : value < 0x40000000L ? 2 : 3;
		for (int i = (1 << prefix) - 1; i >= 0; i--) {
			int b = (int) (value >>> (8 * i)) & 0xff;
			// Only the first byte carries the size bits, ORed in above the value's top bits.
			out.write(i == (1 << prefix) - 1 ? b | prefix << 6 : b);
		}
	}

	long readVarLong() {
		int first = in[position++] & 0xff;
		long value = first & 0x3f;
		// Reading 0x41 0x2c: the high bits 01 mean two bytes, and 0x01 shifted left by 8 plus 0x2c
		// gives 300. Reading past the array's end throws ArrayIndexOutOfBoundsException.
		for (int i = 1; i < 1 << (first >> 6); i++) {
			value = value << 8 | in[position++] & 0xff;
		}
		return value;
	}

	byte[] toArray() {
		return out.toByteArray();
	}
}
