/*
 * Creates a "segmentation_mode_share" event whose parameter is the mode name in lowercase, so
 * FOREGROUND becomes "foreground".
 */
package com.seltatia.analytics.events2;

import com.seltatia.analytics.core.BaseEvent;

import java.util.Locale;

public class SegmentationModeShareEvent extends BaseEvent {

    public SegmentationModeShareEvent(SegmentationMode mode) {
        super("segmentation_mode_share");
        // Locale.US keeps the lowercasing independent of the device locale, and a null mode throws
        // a NullPointerException.
        parameter = mode.toString().toLowerCase(Locale.US);
    }
}
