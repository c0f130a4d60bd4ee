/*
 * Plain event reported as comment_userpic_tapped, with no parameter, tag or value.
 */
package com.seltatia.analytics.comments;

import com.seltatia.analytics.core.BaseEvent;

public class CommentUserpicTappedEvent extends BaseEvent {
    public CommentUserpicTappedEvent() {
        super("comment_userpic_tapped");
    }
}
