package com.seltatia.statistics;

import android.content.Context;
import android.content.SharedPreferences;

public class StatisticsStore {
  private final SharedPreferences prefs;

  public StatisticsStore(Context context) {
    prefs = context.getSharedPreferences("statistics", Context.MODE_PRIVATE);
  }

  /**
   * An unknown key starts at 0, so its first increment returns 1. apply() saves in the background.
   */
  public int increment(String key) {
    int current = getCount(key);
    current++;
    prefs.edit().putInt(key, current).apply();
    return current;
  }

  public int getCount(String key) {
    return prefs.getInt(key, 0);
  }
}
