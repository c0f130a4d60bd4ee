package com.selvarel;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class IvCipher {

  private final String secret;

  public IvCipher(String secret) {
    this.secret = secret;
  }

  public byte[] decryptPayload(byte[] encryptedModel, String deviceId, Long date) throws Exception {
    // IV is the timestamp in little-endian byte order, followed by zero bytes

    byte[] iv = buildIv(date);

    // AES key is derived from the secret, the device id and the date
    AesCipher aesCipher = new AesCipher(secret + deviceId + date);

    byte[] decrypted = aesCipher.decrypt(encryptedModel, iv);
    // the first 16 bytes of the plaintext are skipped
    return Arrays.copyOfRange(decrypted, 16, decrypted.length);
  }

  private static byte[] buildIv(long timestamp) {
    byte[] bytes = ByteBuffer.allocate(8).putLong(timestamp).array();
    byte[] iv = new byte[16];

    for (int i = 0; i < bytes.length; i++) {
      iv[i] = bytes[bytes.length - 1 - i]; // Little endian
    }

    for (int i = 0; i < 8; i++) iv[8 + i] = 0; // padding
    return iv;
  }
}
