/*
 * Wire form of one analytics event: a name and a context map, which Moshi writes under the JSON
 * keys name and context.
 */
package com.seltatia.analytics.api;

import com.squareup.moshi.Json;

import java.util.Map;

public class AnalyticsEvent {

    @Json(name = "name")
    public final String name;

    @Json(name = "context")
    public final Map<String, Object> context;

    public AnalyticsEvent(String name, Map<String, Object> context) {
        this.name = name;
        this.context = context;
    }

}
