/*
 * Defines the "map_shown" event, with no parameter or tag set.
 */
package com.seltatia.analytics.social;

import com.seltatia.analytics.core.BaseEvent;

public class MapShown extends BaseEvent {

    public MapShown() {
        super("map_shown");
    }

}
