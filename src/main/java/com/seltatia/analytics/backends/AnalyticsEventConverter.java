/*
 * Copies an EventBuilder's event name and params into a new AnalyticsEvent, which is the form
 * ServerEventSink passes to storage.
 */
package com.seltatia.analytics.backends;

import com.seltatia.analytics.builder.EventBuilder;
import com.seltatia.analytics.api.AnalyticsEvent;

public class AnalyticsEventConverter {

    static AnalyticsEvent toAnalyticsEvent(EventBuilder eventBuilder) {
        return new AnalyticsEvent(eventBuilder.getEventName(), eventBuilder.getParams());
    }

}
