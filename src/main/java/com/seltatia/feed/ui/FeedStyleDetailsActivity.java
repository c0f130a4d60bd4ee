/*
 * Detail screen for one style's posts. The style id and name come from the intent: the id is both
 * the feed key and the tag to query, and the name becomes the title.
 */
package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.feed.FeedPage;

import rx.Observable;

public class FeedStyleDetailsActivity extends FeedBaseDetailsActivity {
    private String styleId;
    private String styleName;

    public static void start(Activity activity, String styleId, String styleName) {
        Intent intent = new Intent(activity, FeedStyleDetailsActivity.class);
        intent.putExtra("STYLE_ID", styleId);
        intent.putExtra("STYLE_NAME", styleName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so they are set if the base onCreate asks
        // for the title, key or feed.
        styleId = getIntent().getStringExtra("STYLE_ID");
        styleName = getIntent().getStringExtra("STYLE_NAME");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getScreenTitle() {
        return styleName;
    }

    @Override
    protected String getFeedKey() {
        return styleId;
    }

    @Override
    protected Observable<FeedPage> fetchFeed(boolean clear) {
        // The style id is passed for both of the first two arguments.
        return feedStore.getTagPosts(styleId, styleId, clear);
    }

    @Override
    protected Observable<FeedPage> fetchMoreFeed() {
        return feedStore.refreshTagFeed(styleId);
    }
}
