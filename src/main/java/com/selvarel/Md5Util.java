package com.selvarel;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

  public static byte[] toHashBytes(String value) {
    try {
      return MessageDigest.getInstance("MD5").digest(value.getBytes(java.nio.charset.Charset.forName("UTF-8")));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  public static String toHashString(String value) {
    StringBuilder hex = new StringBuilder();
    for (byte b : toHashBytes(value)) {
      hex.append(String.format("%02x", b & 0xff));
    }
    return hex.toString();
  }
}
