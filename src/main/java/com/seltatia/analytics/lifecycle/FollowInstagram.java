/*
 * Defines "follow_instagram". Each track method first sets the parameter to "follow" or "close",
 * then tracks.
 */
package com.seltatia.analytics.lifecycle;

import com.seltatia.analytics.core.BaseEvent;

public class FollowInstagram extends BaseEvent {

    public FollowInstagram() {
        super("follow_instagram");
    }

    public void trackFollow() {
        parameter = "follow";
        track();
    }

    public void trackClose() {
        parameter = "close";
        track();
    }

}
