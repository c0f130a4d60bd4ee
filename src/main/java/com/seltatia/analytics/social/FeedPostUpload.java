/*
 * Defines "feed_post_upload", with the post id as parameter and a tag such as "retry:true" or
 * "retry:false".
 */
package com.seltatia.analytics.social;

import com.seltatia.analytics.core.ResultEvent;

public class FeedPostUpload extends ResultEvent {

    public FeedPostUpload(String postId, boolean isRetry) {
        super("feed_post_upload");
        parameter = postId;
        tag = "retry:" + isRetry;
    }

}
