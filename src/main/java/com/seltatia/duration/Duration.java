package com.seltatia.duration;

import java.util.concurrent.TimeUnit;

public class Duration {
  private final long millis;

  public Duration(long millis) {
    this.millis = millis;
  }

  /**
   * Conversions truncate toward zero: 119999 ms gives 1 minute and 119 seconds.
   */
  public long toMinutes() {
    return TimeUnit.MILLISECONDS.toMinutes(millis);
  }

  public long toSeconds() {
    return TimeUnit.MILLISECONDS.toSeconds(millis);
  }

  public long toHours() {
    return TimeUnit.MILLISECONDS.toHours(millis);
  }

  public long toDays() {
    return TimeUnit.MILLISECONDS.toDays(millis);
  }
}
