/*
 * Defines "empty_location" and sends the flag as the parameter text "true" or "false".
 */
package com.seltatia.analytics.social;

import com.seltatia.analytics.core.BaseEvent;

public class EmptyLocation extends BaseEvent {

    public EmptyLocation(boolean noLocation) {
        super("empty_location");
        parameter = String.valueOf(noLocation);
    }

}
