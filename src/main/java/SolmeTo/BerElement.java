/*
 * Encodes and incrementally decodes BER elements with one-byte tags and definite lengths. wrap
 * writes a whole element in one go. readHeader and decodeLeaf return the position unchanged while
 * the bytes so far fall short, so the caller can retry with more bytes. The length field carries
 * state between those calls: readHeader sets it once and decodeLeaf uses it, while subclasses
 * supply take and end.
 */
package SolmeTo;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.Arrays;

/**
 * What every EncodedElement (ResultSetWriter's and RecordCoder's parts) rests on: the one length
 * encoder, the one tag-and-length reader and the content length of the element being decoded.
 * Tags are one byte; lengths are definite, in short form below 128 and long form from 128.
 */
abstract class BerElement {
	/** The content length read from this element's header; -1 until the header is read. */
	protected int length = -1;

	/** The tag, the length and the content: one whole element. */
	static byte[] wrap(int tag, byte[] content) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(tag);
		if (content.length < 0x80) {
			out.write(content.length);
		} else {
			// The number of bytes the length needs: 200 has 8 significant bits, so (8+7)/8 = 1 and
			// the header is 0x81 0xC8; 300 needs two bytes and gives 0x82 0x01 0x2C.
			int count = (32 - Integer.numberOfLeadingZeros(content.length) + 7) / 8;
			out.write(0x80 | count);
			for (int i = count - 1; i >= 0; i--) {
				// Length bytes go out most significant first, and write keeps only the low eight
				// bits of each shifted value.
				out.write(content.length >>> (8 * i));
			}
		}
		out.writeBytes(content);
		return out.toByteArray();
	}

	/** The tag at pos, or -1 when no byte is left. */
	static int tagAt(byte[] bytes, int pos) {
		return pos < bytes.length ? bytes[pos] & 0xff : -1;
	}

	/**
	 * Reads the tag and length at pos once and returns where the content starts. While the header runs
	 * past the bytes given, length stays -1 and pos comes back unchanged; once read, later calls return
	 * pos unchanged too. Another tag than the one expected is an EncodingException.
	 */
	protected int readHeader(byte[] bytes, int pos, int tag) {
		// Returns early when the header was already read, or when not even the tag and the first
		// length byte are present.
		if (length >= 0 || pos + 2 > bytes.length)
			return pos;
		if (tagAt(bytes, pos) != tag)
			throw new EncodingException("Expected tag " + tag + " but found " + tagAt(bytes, pos) + ".");
		int first = bytes[pos + 1] & 0xff;
		// A first length byte below 0x80 is the length itself; from 0x80 up, its low seven bits
		// count the length bytes that follow.
		int count = first < 0x80 ? 0 : first & 0x7f;
		if (pos + 2 + count > bytes.length)
			return pos;
		// Long-form length bytes are read as an unsigned big-endian number, so 0x82 0x01 0x2C
		// gives 300.
		length = count == 0 ? first : new BigInteger(1, Arrays.copyOfRange(bytes, pos + 2, pos + 2 + count)).intValue();
		return pos + 2 + count;
	}

	/**
	 * Decodes a leaf's content at pos: once it is all there, hands it to take and ends the element;
	 * while it runs past the bytes given, returns pos.
	 */
	protected int decodeLeaf(byte[] bytes, int pos) {
		// Waits until the whole content lies within the given bytes; readHeader must have set
		// length first.
		if (pos + length > bytes.length)
			return pos;
		take(Arrays.copyOfRange(bytes, pos, pos + length));
		return end(bytes, pos + length);
	}

	/** Takes a leaf's decoded content as its value. */
	protected void take(byte[] content) {
	}

	/** Ends this element after its content and returns the position after it. */
	protected abstract int end(byte[] bytes, int pos);
}
