/*
 * Turns a string into a 16-byte IV by copying its MD5 digest, which is itself 16 bytes long.
 */
package com.selvarel;

public class IvDeriver {

  public static byte[] deriveIv(String value) {
    byte[] md5Bytes = Md5Util.toHashBytes(value);
    byte[] ivBytes = new byte[16];
    for (int i = 0; i < md5Bytes.length; i++) {
      if (i < md5Bytes.length) {
        ivBytes[i] = md5Bytes[i];
      } else {
        ivBytes[i] = 0; // zero-byte padding
      }
    }
    return ivBytes;
  }
}
