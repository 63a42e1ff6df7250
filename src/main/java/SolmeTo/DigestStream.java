/*
 * Computes a keyed HMAC over data fed in chunks. init must run first: it builds the engine for the
 * named algorithm, sets the key and resets it; update then feeds whole buffers, and the call with
 * isEnd set finishes the digest and stores it for getHash.
 */
package SolmeTo;

public class DigestStream implements MessageDigester {
    private HmacEngine digest;
    /**
     * Stays empty until a final update runs; reset does not clear it.
     */
    private byte[] hash = new byte[0];

    @Override
    public void init(String algorithmName, byte[] secretKey) throws CryptoException {
        digest = new HmacEngine(algorithmName);
        digest.setKey(secretKey);
        digest.reset();
    }

    @Override
    public void update(byte[] buffer, boolean isEnd) throws CryptoException {
        if (isEnd) {
            digest.updateFinal(buffer, 0, buffer.length);
            hash = digest.getDigest();
        } else {
            digest.update(buffer, 0, buffer.length, null, 0);
        }
    }

    @Override
    public void reset() throws CryptoException {
        digest.reset();
    }

    @Override
    public byte[] getHash() {
        return hash;
    }
}
