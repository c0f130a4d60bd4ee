/*
 * Detail screen for a single post. The post id comes from the launching intent, serves as the feed
 * key and drives the page loader; the screen title is empty.
 */
package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.feed.FeedPage;

import rx.Observable;

public class FeedSinglePostActivity extends FeedBaseDetailsActivity {
    private String postId;

    /**
     * Builds the intent without starting it, so the caller decides how to launch it.
     */
    public static Intent newIntent(Activity activity, String postId) {
        Intent intent = new Intent(activity, FeedSinglePostActivity.class);
        intent.putExtra("post_id", postId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so postId is already set if the base class's onCreate calls
        // getFeedKey or fetchFeed. It is null when the extra is absent.
        postId = getIntent().getStringExtra("post_id");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getScreenTitle() {
        return "";
    }

    @Override
    protected String getFeedKey() {
        return postId;
    }

    @Override
    protected Observable<FeedPage> fetchFeed(boolean refresh) {
        return feedStore.getPostPage(postId, refresh);
    }

    @Override
    protected Observable<FeedPage> fetchMoreFeed() {
        return null;
    }
}
