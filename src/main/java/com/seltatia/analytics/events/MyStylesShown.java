/*
 * Defines the "my_styles_shown" event, which sets no parameter or tag.
 */
package com.seltatia.analytics.events;

import com.seltatia.analytics.core.BaseEvent;

public class MyStylesShown extends BaseEvent {

    public MyStylesShown() {
        super("my_styles_shown");
    }

}
