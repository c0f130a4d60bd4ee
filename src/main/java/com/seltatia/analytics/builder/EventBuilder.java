/*
 * Collects an event name and a parameter map to hand to AppAnalytics; EventParams skips null
 * parameter values.
 */
package com.seltatia.analytics.builder;

import com.seltatia.util.StringUtils;

import java.util.Map;

public class EventBuilder {

    private String eventName;
    EventParams params = new EventParams();

    public EventBuilder(String eventName) {
        this.eventName = eventName;
    }

    public EventBuilder withLong(String key, Long value) {
        params.putLong(key, value);
        return this;
    }

    public EventBuilder withString(String key, String value) {
        params.putString(key, value);
        return this;
    }

    public Map<String, Object> getParams() {
        // Returns the live map, not a copy, so later with-calls show up in it.
        return params.values;
    }

    public String getEventName() {
        return eventName;
    }

    public String getName() {
        // ResultEvent sets type through withString; BaseEvent never sets it, so its events keep
        // their plain name.
        String type = (String) getParams().get("type");

        // Initiation events are reported with a "_started" suffix
        if (!StringUtils.isEmpty(type) && type.equals("initiation")) {
            // For example, photo_crop with type initiation is reported as photo_crop_started.
            return getEventName() + "_started";
        } else {
            return getEventName();
        }
    }
}
