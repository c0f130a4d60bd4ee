/*
 * Defines the "report_feed_post" result event and sends the reported post id as parameter.
 */
package com.seltatia.analytics.social;

import com.seltatia.analytics.core.ResultEvent;

public class ReportFeedPost extends ResultEvent {

    public ReportFeedPost(String postId) {
        super("report_feed_post");
        parameter = postId;
    }

}
