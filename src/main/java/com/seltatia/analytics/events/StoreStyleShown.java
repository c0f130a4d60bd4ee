/*
 * Defines "store_style_shown" and passes the shown style's string as the parameter.
 */
package com.seltatia.analytics.events;

import com.seltatia.analytics.core.BaseEvent;

public class StoreStyleShown extends BaseEvent {

    public StoreStyleShown(String style) {
        super("store_style_shown");
        parameter = style;
    }

}
