/*
 * Logs each EventBuilder through an AppEventsLogger created from the given Context. The builder's
 * name and the Bundle from FacebookBundleMapper are passed to it.
 */
package com.seltatia.analytics.backends;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;
import com.seltatia.analytics.builder.EventBuilder;

public class FacebookEventSink implements EventSink {
    private AppEventsLogger logger;

    public FacebookEventSink(Context context) {
        logger = AppEventsLogger.newLogger(context);
    }

    @Override
    public void log(EventBuilder builder) {
        logger.logEvent(builder.getName(), FacebookBundleMapper.toBundle(builder));
    }
}
