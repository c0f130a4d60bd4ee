/*
 * Creates a "styles_loaded" result event; no parameter or value is set here.
 */
package com.seltatia.analytics.events2;

import com.seltatia.analytics.core.ResultEvent;

public class StylesLoadedEvent extends ResultEvent {

    public StylesLoadedEvent() {
        super("styles_loaded");
    }
}
