/*
 * Creates a "styles_shown" event tagged "landscape" or "portrait" according to the given
 * orientation flag.
 */
package com.seltatia.analytics.events2;

import com.seltatia.analytics.core.BaseEvent;

public class StylesShownEvent extends BaseEvent {

    public StylesShownEvent(boolean isLandscape) {
        super("styles_shown");
        tag = isLandscape ? "landscape" : "portrait";
    }
}
