/*
 * Creates a "photo_process_offline" result event that carries the given result string as its
 * parameter.
 */
package com.seltatia.analytics.events2;

import com.seltatia.analytics.core.ResultEvent;

public class PhotoProcessOfflineEvent extends ResultEvent {

    public PhotoProcessOfflineEvent(String result) {
        super("photo_process_offline");
        parameter = result;
    }
}
