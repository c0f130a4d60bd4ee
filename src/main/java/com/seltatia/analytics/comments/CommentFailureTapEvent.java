/*
 * Result event comment_failure_tap whose tag is the chosen action in lower case, so RESEND gives
 * resend.
 */
package com.seltatia.analytics.comments;

import com.seltatia.analytics.core.ResultEvent;

public class CommentFailureTapEvent extends ResultEvent {

    public enum CommentFailureAction {
        RESEND, DELETE, CANCEL
    }

    public CommentFailureTapEvent(CommentFailureAction action) {
        super("comment_failure_tap");

        tag = action.name().toLowerCase();
    }
}
