/*
 * Result event comment_tap whose tag is the lower-cased action, so CANCEL gives cancel.
 */
package com.seltatia.analytics.comments;

import com.seltatia.analytics.core.ResultEvent;

public class CommentTapEvent extends ResultEvent {

    public enum CommentTapAction {
        DELETE, REPORT, CANCEL
    }

    public CommentTapEvent(CommentTapAction action) {
        super("comment_tap");

        tag = action.name().toLowerCase();
    }
}
