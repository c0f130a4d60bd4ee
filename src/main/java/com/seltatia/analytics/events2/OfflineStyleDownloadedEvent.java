/*
 * Creates an "offline_style_downloaded" result event, handing the caller's parameter map straight
 * to the ResultEvent constructor.
 */
package com.seltatia.analytics.events2;

import com.seltatia.analytics.core.ResultEvent;

import java.util.Map;

public class OfflineStyleDownloadedEvent extends ResultEvent {

    public OfflineStyleDownloadedEvent(Map<String, String> parameters) {
        super("offline_style_downloaded", parameters);
    }
}
