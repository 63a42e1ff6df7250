/*
 * Encodes and decodes a BER OCTET STRING of raw bytes, which is empty until set or decoded.
 */
package SolmeTo;

/**
 * A content part: the plainest content, bytes as they are, as a BER OCTET STRING (tag 4).
 */
class ContentElement extends EncodedElement {
    byte[] value = ByteUtils.EMPTY;

    ContentElement() {
        tag = 4;
    }

    @Override
    public void encode(PacketBuffer out) {
        out.append(wrap(tag, value));
    }

    @Override
    protected int decodeContent(byte[] bytes, int pos) {
        // Hands off to BerElement.decodeLeaf, which calls take with the content once all of its
        // bytes are present.
        return decodeLeaf(bytes, pos);
    }

    @Override
    protected void take(byte[] content) {
        value = content;
    }
}
