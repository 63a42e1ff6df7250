/*
 * Encodes and decodes an element tagged 48 that holds a header element followed by a content
 * element.
 */
package SolmeTo;

class ResultSetWriter extends EncodedElement {
    HeaderElement header = new HeaderElement();
    ContentElement content = new ContentElement();

    public ResultSetWriter() {
        tag = 48;
    }

    @Override
    public void encode(PacketBuffer out) throws EncodingException {
        // Both parts go into a separate buffer first so the tag can wrap their combined bytes
        // before they are appended to out.
        PacketBuffer subStream = new PacketBuffer();
        header.encode(subStream);
        content.encode(subStream);

        subStream.applyTag(tag);
        out.append(subStream.toArray());
    }

    @Override
    protected int decodeContent(byte[] dgram, int endPos) {
        endPos = header.decode(dgram, endPos);
        
        // Decoding returns the position reached as soon as a part is incomplete, so content is
        // read only after a full header, and the trailer only after full content.
        if (!header.complete)
            return endPos;
        
        endPos = content.decode(dgram, endPos);

        if (!content.complete)
            return endPos;

        return this.decodeTrailer(dgram, endPos);
    }
}
