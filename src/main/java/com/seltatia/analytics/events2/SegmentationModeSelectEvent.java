/*
 * Creates a "segmentation_mode_select" event whose parameter is the mode name in lowercase, so
 * BACKGROUND becomes "background".
 */
package com.seltatia.analytics.events2;

import com.seltatia.analytics.core.BaseEvent;

import java.util.Locale;

public class SegmentationModeSelectEvent extends BaseEvent {

    public SegmentationModeSelectEvent(SegmentationMode mode) {
        super("segmentation_mode_select");
        // Locale.US keeps the lowercasing independent of the device locale, and a null mode throws
        // a NullPointerException.
        parameter = mode.toString().toLowerCase(Locale.US);
    }
}
