/*
 * Defines "store_collection_shown"; the caller's string is stored unchanged as the event
 * parameter.
 */
package com.seltatia.analytics.events;

import com.seltatia.analytics.core.BaseEvent;

public class StoreCollectionShown extends BaseEvent {

    public StoreCollectionShown(String parameter) {
        super("store_collection_shown");
        this.parameter = parameter;
    }

}
