package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;

import com.ngha.saman.R;
import com.seltatia.feed.FeedPage;

import rx.Observable;

/**
 * Trending posts in full size. Shares the "discovery_posts" page with the discover screen and its
 * gallery, which store the tapped post as the page's next cursor.
 */
public class FeedDiscoverDetailsActivity extends FeedBaseDetailsActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FeedDiscoverDetailsActivity.class));
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.trending_title);
    }

    @Override
    protected String getFeedKey() {
        return "discovery_posts";
    }

    @Override
    protected Observable<FeedPage> fetchFeed(boolean clear) {
        return feedStore.discoverPosts(clear);
    }

    @Override
    protected Observable<FeedPage> fetchMoreFeed() {
        return feedStore.refreshFeed("discovery_posts");
    }
}
