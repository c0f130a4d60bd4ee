/*
 * Names an analytics event for a tap on a premium target; for example, BUTTON_TOOLTIP gives
 * "premium_button_tooltip_tap".
 */
package com.seltatia.styles.analytics;

import com.seltatia.analytics.core.BaseEvent;

import java.util.Locale;

public class PremiumTapEvent extends BaseEvent {
    public enum TapTarget {
        BUTTON, BUTTON_TOOLTIP
    }

    public PremiumTapEvent(TapTarget target) {
        super("premium_" + target.toString().toLowerCase(Locale.ROOT) + "_tap");
    }
}
