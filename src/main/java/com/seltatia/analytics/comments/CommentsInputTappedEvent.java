/*
 * Plain event reported as comments_input_tapped, with no parameter, tag or value.
 */
package com.seltatia.analytics.comments;

import com.seltatia.analytics.core.BaseEvent;

public class CommentsInputTappedEvent extends BaseEvent {
    public CommentsInputTappedEvent() {
        super("comments_input_tapped");
    }
}
