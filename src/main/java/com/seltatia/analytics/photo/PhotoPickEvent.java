/*
 * Plain event reported as photo_pick, with no extra fields.
 */
package com.seltatia.analytics.photo;

import com.seltatia.analytics.core.BaseEvent;

public class PhotoPickEvent extends BaseEvent {
    public PhotoPickEvent() {
        super("photo_pick");
    }
}
