/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, using the 16-byte MD5 digest of
 * the key string as a 128-bit key. The string methods add UTF-8 encoding and Base64 on top of the
 * byte methods. The caller supplies the IV, which must be 16 bytes long.
 */
package com.selvarel;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

  private final String key;

  public AesCipher(String key) {
    this.key = key;
  }

  public String encryptString(String value, byte[] iv) throws Exception {
    return Base64Util.encode(encrypt(value.getBytes("UTF-8"), iv));
  }

  public byte[] encrypt(byte[] value, byte[] iv) throws Exception {
    // The key spec and a new Cipher are built on every call, so calls share no cipher state.
    SecretKeySpec secretKeySpec = new SecretKeySpec(md5(key), "AES");
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
    return cipher.doFinal(value, 0, value.length);
  }

  public String decryptString(String value, byte[] iv) throws Exception {
    byte[] decrypt = decrypt(Base64Util.decode(value), iv);
    return new String(decrypt, "UTF-8");
  }

  public byte[] decrypt(byte[] value, byte[] iv) throws Exception {
    SecretKeySpec secretKeySpec = new SecretKeySpec(md5(key), "AES");
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
    // doFinal throws when the padding does not check out, for example with a wrong key or IV.
    return cipher.doFinal(value, 0, value.length);
  }

  private static byte[] md5(String value) throws Exception {
    MessageDigest md = MessageDigest.getInstance("MD5");
    return md.digest(value.getBytes("UTF-8"));
  }

}
