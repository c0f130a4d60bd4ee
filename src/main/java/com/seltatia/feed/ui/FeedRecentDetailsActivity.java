/*
 * Detail screen for recent posts near the user. It supplies the base details activity with a
 * title, the "recent_posts" key and two loaders: a first page queried with the last known
 * coordinates, and further pages requested under the same key.
 */
package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ngha.saman.R;
import com.seltatia.location.Coordinates;
import com.seltatia.feed.FeedPage;

import rx.Observable;

public class FeedRecentDetailsActivity extends FeedBaseDetailsActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FeedRecentDetailsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        return getString(R.string.recent_title);
    }

    @Override
    protected String getFeedKey() {
        return "recent_posts";
    }

    /**
     * Coordinates are optional. Without a last known location, both latitude and longitude stay
     * null and are passed to getNearbyPage as null.
     */
    @Override
    protected Observable<FeedPage> fetchFeed(boolean clear) {
        Double latitude = null;
        Double longitude = null;
        Coordinates userCoordinates = locationHelper.lastKnownCoordinates();
        if (userCoordinates != null) {
            latitude = userCoordinates.latitude;
            longitude = userCoordinates.longitude;
        }
        return feedStore.getNearbyPage("recent_posts", latitude, longitude, "recent", clear);
    }

    @Override
    protected Observable<FeedPage> fetchMoreFeed() {
        // Uses the same "recent_posts" key as fetchFeed, so the next pages belong to the same
        // feed.
        return feedStore.refreshFeed("recent_posts");
    }
}
