/*
 * Contract for an analytics event store: events are added, read back in a batch with peek, then
 * dropped with remove.
 */
package com.seltatia.analytics;

import com.seltatia.analytics.api.AnalyticsEvent;

import java.io.IOException;
import java.util.List;

public interface AnalyticsStorage {
    void add(AnalyticsEvent event) throws IOException;

    List<AnalyticsEvent> peek() throws IOException;

    void remove(List<AnalyticsEvent> items) throws IOException;
}
