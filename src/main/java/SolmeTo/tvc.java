package SolmeTo;

import java.nio.charset.StandardCharsets;

/**
 * Text helpers of the script elements.
 */
class tvc {

  /** Bytes (UTF-8) to text. */
  static String b(byte[] pData) {
    return new String(pData, StandardCharsets.UTF_8);
  }
}
