/*
 * Persists per-key tooltip show counts in a private SharedPreferences file, where a missing key
 * counts as 0.
 */
package com.seltatia.widgets.tooltip;

import android.content.Context;
import android.content.SharedPreferences;

class TooltipShowCounter  {

    private final SharedPreferences prefs;

    public TooltipShowCounter(Context context) {
        prefs = context.getSharedPreferences("tooltip_show_preferences", Context.MODE_PRIVATE);
    }

    public boolean isCountBelow(String key, int number) {
        int count = prefs.getInt(key, 0);
        return count < number;
    }

    public void incrementCount(String key) {
        int count = prefs.getInt(key, 0);
        // Read, then write: the first call stores 1. apply updates the in-memory value at once and
        // writes to disk later.
        prefs.edit().putInt(key, ++count).apply();
    }
}
