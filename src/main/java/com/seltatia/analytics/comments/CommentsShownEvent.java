/*
 * Plain event reported as comments_shown, with no extra fields.
 */
package com.seltatia.analytics.comments;

import com.seltatia.analytics.core.BaseEvent;

public class CommentsShownEvent extends BaseEvent {
    public CommentsShownEvent() {
        super("comments_shown");
    }
}
