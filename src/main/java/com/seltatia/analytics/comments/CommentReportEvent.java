/*
 * Result event comment_report whose tag is the lower-cased reason, so SPAM gives spam.
 */
package com.seltatia.analytics.comments;

import com.seltatia.analytics.core.ResultEvent;

public class CommentReportEvent extends ResultEvent {

    public enum CommentReportReason {
        CONTENT, SPAM
    }

    public CommentReportEvent(CommentReportReason reason) {
        super("comment_report");

        tag = reason.name().toLowerCase();
    }
}
