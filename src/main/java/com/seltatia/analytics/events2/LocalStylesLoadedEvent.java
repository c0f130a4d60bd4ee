/*
 * Creates a "local_styles_loaded" result event; setDuration later puts the given duration into its
 * numeric value.
 */
package com.seltatia.analytics.events2;

import com.seltatia.analytics.core.ResultEvent;

public class LocalStylesLoadedEvent extends ResultEvent {

    public LocalStylesLoadedEvent() {
        super("local_styles_loaded");
    }

    public void setDuration(long duration) {
        value = duration;
    }
}
