/*
 * Sends each EventBuilder to Crashlytics Answers: the builder is mapped to a CustomEvent, and
 * logCustom is called on the Answers instance.
 */
package com.seltatia.analytics.backends;

import com.crashlytics.android.answers.Answers;
import com.seltatia.analytics.builder.EventBuilder;

public class CrashlyticsEventSink implements EventSink {

    private final Answers answers;

    public CrashlyticsEventSink() {
        answers = Answers.getInstance();
    }

    @Override
    public void log(EventBuilder builder) {
        answers.logCustom(CrashlyticsEventMapper.toCrashlyticsEvent(builder));
    }
}
