/*
 * Wraps extracted payload bytes and turns them into a string.
 */
package com.branovia;

public class PayloadHolder {
  private final byte[] data;

  public PayloadHolder(byte[] data) {
    this.data = data;
  }

  public String toText() {
    return new String(data);
  }
}
