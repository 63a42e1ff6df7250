/*
 * Wraps one javax.crypto.Mac. setKey must come before any update; update feeds data, and
 * updateFinal feeds the last part and stores the result for getDigest. doFinal leaves the Mac
 * ready for a new message under the same key.
 */
package SolmeTo;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * An HMAC over javax.crypto.Mac, named by the project's digest names (SHA1, SHA256, SHA-256, MD5, ...).
 */
class HmacEngine {
    private final Mac mac;
    /**
     * Empty until updateFinal runs; each later updateFinal replaces it.
     */
    private byte[] digest = new byte[0];

    HmacEngine(String algorithmName) throws CryptoException {
        try {
            // "SHA-256" and "SHA256" both name HmacSHA256.
            mac = Mac.getInstance("Hmac" + algorithmName.replace("-", "").toUpperCase());
        } catch (Exception e) {
            // An unknown name, for example one that maps to no Hmac algorithm, becomes a
            // CryptoException with the provider's message; MD5 maps to HmacMD5.
            throw new CryptoException(e.getMessage());
        }
    }

    void setKey(byte[] key) throws CryptoException {
        try {
            mac.init(new SecretKeySpec(key, mac.getAlgorithm()));
        } catch (Exception e) {
            throw new CryptoException(e.getMessage());
        }
    }

    void reset() {
        // Drops the data fed so far but keeps the key.
        mac.reset();
    }

    /** An HMAC has no output before the end, so out and outOff are not written. */
    void update(byte[] in, int off, int len, byte[] out, int outOff) {
        mac.update(in, off, len);
    }

    void updateFinal(byte[] in, int off, int len) {
        mac.update(in, off, len);
        digest = mac.doFinal();
    }

    byte[] getDigest() {
        return digest;
    }
}
