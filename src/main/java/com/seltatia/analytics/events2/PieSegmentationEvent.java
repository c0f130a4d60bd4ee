/*
 * Creates a "pie_segmentation" result event; no parameter or value is set here.
 */
package com.seltatia.analytics.events2;

import com.seltatia.analytics.core.ResultEvent;

public class PieSegmentationEvent extends ResultEvent {

    public PieSegmentationEvent() {
        super("pie_segmentation");
    }
}
