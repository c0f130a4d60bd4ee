/*
 * Base for one-shot events. track puts the name and any value, parameter and tag into an
 * EventBuilder, lets subclasses add keys, and passes the builder to the AppAnalytics instance. No
 * type key is set, so the event keeps its plain name.
 */
package com.seltatia.analytics.core;

import com.seltatia.analytics.AppAnalytics;
import com.seltatia.analytics.builder.EventBuilder;

public abstract class BaseEvent {

    private final String name;

    protected String parameter;
    protected String tag;
    protected Long value;

    protected BaseEvent(String name) {
        this.name = name;
    }

    public void track() {
        AppAnalytics appAnalytics = AppAnalytics.getInstance();
        EventBuilder builder = new EventBuilder(this.name);

        if (value != null) {
            builder.withLong("value", value);
        }

        builder.withString("parameter", parameter);
        builder.withString("tag", tag);

        // This runs after the standard keys are set, so an override that writes the same key
        // replaces them.
        addExtras(builder);

        appAnalytics.track(builder);
    }

    protected void addExtras(EventBuilder builder) {
        // default: do nothing
    }
}
