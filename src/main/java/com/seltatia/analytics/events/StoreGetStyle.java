/*
 * Defines "store_get_style" and tags it with the place the style was taken from.
 */
package com.seltatia.analytics.events;

import com.seltatia.analytics.core.BaseEvent;

import java.util.Locale;

public class StoreGetStyle extends BaseEvent {

    public StoreGetStyle(StoreGetStyleSource source) {
        super("store_get_style");
        // For example, STYLE_DETAILS becomes "style_details"; Locale.ROOT gives the same
        // lower-casing under any device locale.
        tag = source.name().toLowerCase(Locale.ROOT);
    }

    public enum StoreGetStyleSource {
        LIST_OF_STYLES,
        STYLE_DETAILS,
        REMOVED_STYLES,
        MY_STYLES
    }

}
