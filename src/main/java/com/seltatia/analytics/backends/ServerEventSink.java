/*
 * Stores each event through AnalyticsStorage after converting it with AnalyticsEventConverter.
 */
package com.seltatia.analytics.backends;

import com.seltatia.analytics.AnalyticsStorage;
import com.seltatia.analytics.builder.EventBuilder;

import java.io.IOException;

public class ServerEventSink implements EventSink {

    private final AnalyticsStorage storage;

    public ServerEventSink(AnalyticsStorage storage) {
        this.storage = storage;
    }

    @Override
    public void log(EventBuilder builder) {
        try {
            // An IOException from storage is logged through Timber and swallowed, so log never
            // passes it to the caller.
            storage.add(AnalyticsEventConverter.toAnalyticsEvent(builder));
        } catch (IOException e) {
            timber.log.Timber.e(e, "failed to log prisma event");
        }
    }

}
