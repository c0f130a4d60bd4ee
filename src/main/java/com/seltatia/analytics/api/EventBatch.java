/*
 * Holds a list of analytics events, which Moshi writes under the JSON key events.
 */
package com.seltatia.analytics.api;

import com.squareup.moshi.Json;

import java.util.List;

public class EventBatch {

    @Json(name = "events")
    public final List<AnalyticsEvent> events;

    public EventBatch(List<AnalyticsEvent> events) {
        this.events = events;
    }
}
