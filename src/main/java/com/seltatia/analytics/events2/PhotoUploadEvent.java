/*
 * Creates a "photo_upload" result event valued at the size in whole kilobytes, so integer division
 * turns 2047 bytes into 1.
 */
package com.seltatia.analytics.events2;

import com.seltatia.analytics.core.ResultEvent;

public class PhotoUploadEvent extends ResultEvent {

    public PhotoUploadEvent(long sizeBytes) {
        super("photo_upload");
        value = sizeBytes / 1024;
    }
}
