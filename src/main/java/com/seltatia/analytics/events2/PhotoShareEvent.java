/*
 * Creates a plain "photo_share" event: the result goes into the tag and the network name into the
 * parameter.
 */
package com.seltatia.analytics.events2;

import com.seltatia.analytics.core.BaseEvent;

public class PhotoShareEvent extends BaseEvent {

    public PhotoShareEvent(String result, String network) {
        super("photo_share");
        tag = result;
        parameter = network;
    }
}
