/*
 * Defines the "store_shown" event, with no parameter or tag set.
 */
package com.seltatia.analytics.events;

import com.seltatia.analytics.core.BaseEvent;

public class StoreShown extends BaseEvent {

    public StoreShown() {
        super("store_shown");
    }

}
