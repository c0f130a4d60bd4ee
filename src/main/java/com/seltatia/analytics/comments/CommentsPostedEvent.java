/*
 * Plain event reported as comments_posted, with no extra fields.
 */
package com.seltatia.analytics.comments;

import com.seltatia.analytics.core.BaseEvent;

public class CommentsPostedEvent extends BaseEvent {
    public CommentsPostedEvent() {
        super("comments_posted");
    }
}
