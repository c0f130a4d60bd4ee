package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;

import com.ngha.saman.R;
import com.seltatia.feed.FeedPage;

import rx.Observable;

/**
 * Gallery of the trending ("discovery_posts") feed, opened from the discover screen's "see more".
 */
public class FeedDiscoverGalleryActivity extends FeedBaseGalleryActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FeedDiscoverGalleryActivity.class));
    }

    @Override protected String getScreenTitle() {
        return getString(R.string.trending_title);
    }

    @Override protected String getFeedKey() {
        return "discovery_posts";
    }

    @Override protected Observable<FeedPage> fetchFeed(boolean clear) {
        return feedStore.discoverPosts(clear);
    }

    @Override protected Observable<FeedPage> fetchMoreFeed() {
        // The discovery page is a location page, so the location paging continues it.
        return feedStore.refreshFeed("discovery_posts");
    }

    @Override protected void openDetails() {
        FeedDiscoverDetailsActivity.start(this);
    }
}
