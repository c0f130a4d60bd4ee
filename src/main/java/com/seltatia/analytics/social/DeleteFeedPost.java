/*
 * Defines the "delete_feed_post" result event, without a parameter or tag.
 */
package com.seltatia.analytics.social;

import com.seltatia.analytics.core.ResultEvent;

public class DeleteFeedPost extends ResultEvent {

    public DeleteFeedPost() {
        super("delete_feed_post");
    }

}
