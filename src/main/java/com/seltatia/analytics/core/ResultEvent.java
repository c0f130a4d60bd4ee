/*
 * Base for events that have an outcome. trackInitiation, trackSuccess and trackFailure each fill
 * an EventBuilder with result, type, error fields, value, parameter, tag and extras, then pass it
 * to the AppAnalytics instance. Construction time is the start time for the duration sent with
 * success and failure.
 */
package com.seltatia.analytics.core;

import com.seltatia.analytics.AppAnalytics;
import com.seltatia.analytics.builder.EventBuilder;

import java.util.HashMap;
import java.util.Map;

public abstract class ResultEvent {

    private final String name;
    private final long startTime;

    protected String tag;
    protected String parameter;
    protected Long value;

    private final Map<String, String> extras;

    protected ResultEvent(String name) {
        this(name, new HashMap<>());
    }

    protected ResultEvent(String name, Map<String, String> extras) {
        this.name = name;
        this.startTime = System.currentTimeMillis();
        // Stores the caller's map itself, so entries added to it before tracking are included.
        this.extras = extras;
    }

    public void trackFailure(Throwable t) {
        String error = "";
        String errorMessage = "";

        // With a null throwable, error and error_message are sent as empty strings. A null message
        // from a real throwable is dropped instead.
        if (t != null) {
            error = t.getClass().getSimpleName();
            errorMessage = t.getMessage();
        }

        track("failure", "result", error, errorMessage, this.name);
    }

    public void trackSuccess() {
        track("success", "result", null, null, this.name);
    }

    private void track(String result, String type, String error, String errorMessage, String eventName) {
        AppAnalytics appAnalytics = AppAnalytics.getInstance();
        EventBuilder builder = new EventBuilder(eventName);

        builder.withString("result", result);
        builder.withString("type", type);
        builder.withString("error", error);
        builder.withString("error_message", errorMessage);
        builder.withLong("value", value);
        builder.withString("parameter", parameter);
        builder.withString("tag", tag);

        if (type.equals("result")) {
            // Only result calls get a duration: built at 1,000 ms and tracked at 1,750 ms gives
            // 750.
            builder.withLong("duration", System.currentTimeMillis() - startTime);
        }

        // Extras are written last, so an extra named like a standard key overrides it.
        for (Map.Entry<String, String> extra : extras.entrySet()) {
            builder.withString(extra.getKey(), extra.getValue());
        }

        appAnalytics.track(builder);
    }

    public void trackInitiation() {
        // The null result is dropped by EventParams, and this type adds no duration.
        track(null, "initiation", null, null, this.name);
    }
}
