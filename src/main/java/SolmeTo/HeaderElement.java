/*
 * Encodes value as a minimal two's-complement INTEGER and decodes the content bytes back to an
 * int.
 */
package SolmeTo;

import java.math.BigInteger;

/**
 * A header part: the plainest value a header can be, one number, as a BER INTEGER (tag 2).
 */
class HeaderElement extends EncodedElement {
    int value;

    HeaderElement() {
        tag = 2;
    }

    @Override
    public void encode(PacketBuffer out) {
        // For example, 128 becomes 0x00 0x80, because a leading 1 bit alone would read as
        // negative.
        out.append(wrap(tag, BigInteger.valueOf(value).toByteArray()));
    }

    @Override
    protected int decodeContent(byte[] bytes, int pos) {
        return decodeLeaf(bytes, pos);
    }

    @Override
    protected void take(byte[] content) {
        // Content longer than four bytes keeps only its low 32 bits through intValue.
        value = new BigInteger(content).intValue();
    }
}
