/*
 * Defines "store_block_shown" and sends the shown block's title as the event parameter.
 */
package com.seltatia.analytics.events;

import com.seltatia.analytics.core.BaseEvent;

public class StoreBlockShown extends BaseEvent {

    public StoreBlockShown(String blockTitle) {
        super("store_block_shown");
        parameter = blockTitle;
    }

}
