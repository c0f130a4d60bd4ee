/*
 * Defines "store_remove_style" and tags it with the screen the removal came from.
 */
package com.seltatia.analytics.events;

import com.seltatia.analytics.core.BaseEvent;

import java.util.Locale;

public class StoreRemoveStyle extends BaseEvent {

    public enum StoreRemoveStyleSource {
        MY_STYLES,
        LIST_OF_STYLES,
        STYLE_DETAILS,
        TRASH_BIN
    }

    public StoreRemoveStyle(StoreRemoveStyleSource source) {
        super("store_remove_style");
        // The enum name is lower-cased with Locale.ROOT, so TRASH_BIN is sent as "trash_bin"
        // whatever the device locale.
        tag = source.name().toLowerCase(Locale.ROOT);
    }

}
