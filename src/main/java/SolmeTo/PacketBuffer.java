/*
 * Gathers encoded BER bytes. applyTag replaces the whole content with BerElement.wrap of it, so
 * calling applyTag twice nests the content under two tags.
 */
package SolmeTo;

import java.io.ByteArrayOutputStream;

/**
 * The bytes BER elements are encoded into; applyTag wraps all it holds as one element under a tag.
 */
class PacketBuffer {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    void append(byte[] data) {
        bytes.writeBytes(data);
    }

    void applyTag(int tag) {
        byte[] content = toArray();
        // The buffer is cleared before appending, so the wrapped copy replaces the old bytes
        // rather than following them.
        bytes.reset();
        append(BerElement.wrap(tag, content));
    }

    byte[] toArray() {
        return bytes.toByteArray();
    }
}
