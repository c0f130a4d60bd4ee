/*
 * Wraps one private SharedPreferences file with typed pass-through getters and setters, and stores
 * objects as JSON through the Moshi adapter for the requested class. Every write uses apply(), so
 * it updates memory at once and persists asynchronously.
 */
package com.seltatia.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;

public class PreferenceStore {
    private SharedPreferences prefs;
    private final Moshi serializer;

    public PreferenceStore(Context context, Moshi serializer) {
        prefs = context.getSharedPreferences("Prisma", Context.MODE_PRIVATE);
        this.serializer = serializer;
    }

    /**
     * The class argument picks the adapter, and the JSON string replaces whatever value was stored
     * under key before.
     */
    public <T> void putObject(String key, T instance, Class<T> clazz) {
        String json = serializer.adapter(clazz).toJson(instance);
        prefs.edit().putString(key, json).apply();
    }

    public <T> T getObject(String key, Class<T> clazz) {
        T object = null;
        // A missing key returns null. A value the adapter cannot parse is deleted and null is
        // returned, so the next read sees the key as absent.
        if (prefs.contains(key)) {
            try {
                object = serializer.adapter(clazz).fromJson(prefs.getString(key, null));
            } catch (Exception e) {
                // unreadable value, just remove it
                prefs.edit().remove(key).apply();
            }
        }
        return object;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
