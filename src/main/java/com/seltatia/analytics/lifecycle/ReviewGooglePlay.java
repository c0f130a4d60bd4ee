/*
 * Defines "review_google_play". trackReview and trackClose set the parameter to "review" or
 * "close", then track the event.
 */
package com.seltatia.analytics.lifecycle;

import com.seltatia.analytics.core.BaseEvent;

public class ReviewGooglePlay extends BaseEvent {

    public ReviewGooglePlay() {
        super("review_google_play");
    }

    public void trackReview() {
        parameter = "review";
        track();
    }

    public void trackClose() {
        parameter = "close";
        track();
    }

}
