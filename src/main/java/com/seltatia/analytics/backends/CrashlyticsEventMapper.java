/*
 * Turns an EventBuilder into a Crashlytics Answers CustomEvent named after the builder, and copies
 * the builder's params into it as custom attributes.
 */
package com.seltatia.analytics.backends;

import com.crashlytics.android.answers.CustomEvent;
import com.seltatia.analytics.builder.EventBuilder;
import com.seltatia.util.StringUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class CrashlyticsEventMapper {

    /**
     * Params with any of these key names are never copied onto the CustomEvent.
     */
    private static final Set<String> reservedKeys = new HashSet<>(Arrays.asList("type", "uuid", "recorded_at", "app_id"));

    public static CustomEvent toCrashlyticsEvent(EventBuilder eventBuilder) {
        CustomEvent crashlyticsEvent = new CustomEvent(eventBuilder.getName());
        for (Map.Entry<String, Object> entry : eventBuilder.getParams().entrySet()) {
            if (!reservedKeys.contains(entry.getKey())) {
                Object value = entry.getValue();
                // Only String and Long values are copied. Any other type, such as Integer, Double
                // or Boolean, is dropped without notice, and so is a null value.
                if (value instanceof String) {
                    // Each String value goes through StringUtils.substring with the range 0 to 100
                    // before it is attached.
                    final String stringValue = StringUtils.substring((String) value, 0, 100);
                    crashlyticsEvent.putCustomAttribute(entry.getKey(), stringValue);
                } else if (value instanceof Long) {
                    crashlyticsEvent.putCustomAttribute(entry.getKey(), (Long) value);
                }
            }
        }
        return crashlyticsEvent;
    }

}
