/*
 * Parameter store behind EventBuilder. ConcurrentHashMap rejects null values, so both putters drop
 * a null value instead of storing it.
 */
package com.seltatia.analytics.builder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class EventParams {
    final Map<String, Object> values = new ConcurrentHashMap<>();

    void putString(String key, String value) {
        if (value != null) {
            values.put(key, value);
        }
    }

    void putLong(String key, Long value) {
        if (value != null) {
            values.put(key, value);
        }
    }
}
