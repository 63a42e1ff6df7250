/*
 * The contract for a keyed hash over data fed in pieces. Every step except getHash may fail with
 * CryptoException, and the isEnd flag on update marks the final piece.
 */
package SolmeTo;

/**
 * A keyed digest fed in pieces: init with an algorithm and key, update until the end, then read the hash.
 */
public interface MessageDigester {

    void init(String algorithmName, byte[] secretKey) throws CryptoException;

    void update(byte[] buffer, boolean isEnd) throws CryptoException;

    void reset() throws CryptoException;

    byte[] getHash();
}
