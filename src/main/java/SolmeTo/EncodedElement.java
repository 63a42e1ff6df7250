/*
 * Subclasses set tag, encode themselves, and read their content in decodeContent. Decoding can
 * stop and resume across calls until complete is set.
 */
package SolmeTo;

/**
 * A BER element under tag: decode reads the tag and length, then decodeContent the parts. Decoding is
 * incremental: a call that runs past the bytes given returns the position reached, and a later call
 * with more bytes resumes there.
 */
abstract class EncodedElement extends BerElement {
    int tag;
    boolean complete;

    public abstract void encode(PacketBuffer out) throws EncodingException;

    public int decode(byte[] bytes, int pos) {
        // Once the element is complete, further calls return pos untouched, so feeding the same
        // element again reads nothing.
        if (complete)
            return pos;
        pos = readHeader(bytes, pos, tag);
        // Content is read only when length is not negative; otherwise pos goes back to the caller
        // so that a later call can resume.
        return length < 0 ? pos : decodeContent(bytes, pos);
    }

    protected abstract int decodeContent(byte[] bytes, int pos);

    /** With definite lengths nothing follows the content: the element is complete. */
    protected int decodeTrailer(byte[] bytes, int pos) {
        complete = true;
        return pos;
    }

    @Override
    protected int end(byte[] bytes, int pos) {
        // Routes end to decodeTrailer, so a subclass that overrides decodeTrailer also changes
        // what end does.
        return decodeTrailer(bytes, pos);
    }
}
