/*
 * Common contract for analytics backends, each of which receives EventBuilders to log.
 */
package com.seltatia.analytics.backends;

import com.seltatia.analytics.builder.EventBuilder;

public interface EventSink {

    void log(EventBuilder builder);

}
