/*
 * Builds an Android Bundle from an EventBuilder's params for Firebase Analytics, and leaves out
 * reserved keys and unsupported value types.
 */
package com.seltatia.analytics.backends;

import android.os.Bundle;

import com.seltatia.analytics.builder.EventBuilder;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class FirebaseBundleMapper {

    /**
     * Params named type, uuid, recorded_at or app_id are never put in the Bundle.
     */
    private static final Set<String> reservedKeys = new HashSet<>(Arrays.asList("type", "uuid", "recorded_at", "app_id"));

    public static Bundle toBundle(EventBuilder eventBuilder) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : eventBuilder.getParams().entrySet()) {
            if (!reservedKeys.contains(entry.getKey())) {
                Object value = entry.getValue();
                // Only String and Long values are put. Other types and nulls are skipped, and
                // Strings are kept at full length.
                if (value instanceof String) {
                    bundle.putString(entry.getKey(), (String) value);
                } else if (value instanceof Long) {
                    bundle.putLong(entry.getKey(), (Long) value);
                }
            }
        }
        return bundle;
    }
}
