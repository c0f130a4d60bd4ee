package com.seltatia.analytics.backends;

import com.crashlytics.android.a.b_2;
import com.seltatia.analytics.builder.EventBuilder;

public class CrashlyticsEventSink implements EventSink {

    private final b_2 answers;

    public CrashlyticsEventSink() {
        answers = b_2.c();
    }

    @Override
    public void log(EventBuilder builder) {
        // Reserved keys and values other than String or Long are already dropped by the mapper.
        answers.a(CrashlyticsEventMapper.toCrashlyticsEvent(builder));
    }
}
