/*
 * Gallery screen for one style's posts. It takes the style id and name from the intent, loads the
 * same tag feed as the style details screen, and opens that screen with the same id and name from
 * openDetails.
 */
package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.feed.FeedPage;

import rx.Observable;

public class FeedStyleGalleryActivity extends FeedBaseGalleryActivity {

    private String styleId;
    private String styleName;

    public static void start(Activity activity, String styleId, String styleName) {
        Intent intent = new Intent(activity, FeedStyleGalleryActivity.class);
        intent.putExtra("STYLE_ID", styleId);
        intent.putExtra("STYLE_NAME", styleName);
        activity.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the title and key are available if the base onCreate uses
        // them.
        styleId = getIntent().getStringExtra("STYLE_ID");
        styleName = getIntent().getStringExtra("STYLE_NAME");
        super.onCreate(savedInstanceState);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override protected String getScreenTitle() {
        return styleName;
    }

    @Override protected String getFeedKey() {
        return styleId;
    }

    @Override protected Observable<FeedPage> fetchFeed(boolean clear) {
        return feedStore.getTagPosts(styleId, styleId, clear);
    }

    @Override protected Observable<FeedPage> fetchMoreFeed() {
        return feedStore.refreshTagFeed(styleId);
    }

    /**
     * Passes on the same id and name, so the details screen shows the same style under the same
     * title.
     */
    @Override protected void openDetails() {
        FeedStyleDetailsActivity.start(this, styleId, styleName);
    }
}
