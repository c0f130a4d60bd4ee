/*
 * Creates a "watermark_download" result event and leaves its parameter and value unset here.
 */
package com.seltatia.analytics.events2;

import com.seltatia.analytics.core.ResultEvent;

public class WatermarkDownloadEvent extends ResultEvent {

    public WatermarkDownloadEvent() {
        super("watermark_download");
    }
}
