/*
 * Defines the "application_start" event, which sets no parameter or tag.
 */
package com.seltatia.analytics.lifecycle;

import com.seltatia.analytics.core.BaseEvent;

public class ApplicationStart extends BaseEvent {

    public ApplicationStart() {
        super("application_start");
    }

}
