/*
 * md5 fetches a fresh MessageDigest on each call and returns the 16-byte digest of all of data.
 */
package SolmeTo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests of byte data.
 */
final class HashUtil {

    private HashUtil() {
    }

    static byte[] md5(byte[] data) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("MD5").digest(data);
    }
}
