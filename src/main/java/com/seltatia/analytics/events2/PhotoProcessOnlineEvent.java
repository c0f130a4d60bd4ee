package com.seltatia.analytics.events2;

import com.seltatia.analytics.core.ResultEvent;

public class PhotoProcessOnlineEvent extends ResultEvent {

    public PhotoProcessOnlineEvent(String result) {
        super("photo_process_online");
        parameter = result;
    }

    // Takes a size in bytes and reports it in kilobytes
    public void setSizeKb(long sizeBytes) {
        // Integer division truncates: 1500 bytes reports 1, and anything under 1024 reports 0.
        value = sizeBytes / 1024;
    }
}
