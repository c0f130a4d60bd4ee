/*
 * Immutable pair of a cached value and its timestamp.
 */
package com.dradaza;

public class CacheEntry {
  public final String value;
  public final long timestamp;

  public CacheEntry(String value, long timestamp) {
    this.value = value;
    this.timestamp = timestamp;
  }
}
