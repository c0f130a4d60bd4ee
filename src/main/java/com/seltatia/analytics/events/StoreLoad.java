package com.seltatia.analytics.events;

import com.seltatia.analytics.core.ResultEvent;

/**
 * Sets no parameter or tag; reports carry only the event name and result.
 */
public class StoreLoad extends ResultEvent {

    public StoreLoad() {
        super("store_load");
    }

}
