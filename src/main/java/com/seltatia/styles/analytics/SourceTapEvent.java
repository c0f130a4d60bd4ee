/*
 * Names an analytics event from a resolution's suffix and a lower-cased tap position; for example,
 * BUTTON gives suffix + "_button_tap".
 */
package com.seltatia.styles.analytics;

import com.seltatia.analytics.core.BaseEvent;
import com.seltatia.imaging.ImageProcessor;

import java.util.Locale;

public class SourceTapEvent extends BaseEvent {
    public enum TapPosition {
        BUTTON, BUTTON_TOOLTIP
    }

    public SourceTapEvent(ImageProcessor.Resolution resolution, TapPosition position) {
        // Locale.ROOT keeps the lower-casing independent of the device language.
        super(resolution.getSuffix() + "_" + position.toString().toLowerCase(Locale.ROOT) + "_tap");
    }
}
