/*
 * Plain event reported as comments_refreshed, with no extra fields.
 */
package com.seltatia.analytics.comments;

import com.seltatia.analytics.core.BaseEvent;

public class CommentsRefreshedEvent extends BaseEvent {
    public CommentsRefreshedEvent() {
        super("comments_refreshed");
    }
}
