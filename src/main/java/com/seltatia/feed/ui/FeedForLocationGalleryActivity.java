package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.feed.FeedPage;

import rx.Observable;

/**
 * Gallery of the posts made near one place, opened from a post's location. The place name is the
 * title; the feed key is made from the coordinates.
 */
public class FeedForLocationGalleryActivity extends FeedBaseGalleryActivity {

    private double latitude;
    private double longitude;
    private String locationName;

    public static void start(Activity activity, Double latitude, Double longitude, String locationName) {
        activity.startActivity(FeedForLocationDetailsActivity.putExtras(
                new Intent(activity, FeedForLocationGalleryActivity.class), latitude, longitude, locationName));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which asks for the title and the feed.
        latitude = getIntent().getDoubleExtra("LATITUDE", 0);
        longitude = getIntent().getDoubleExtra("LONGITUDE", 0);
        locationName = getIntent().getStringExtra("LOCATION_NAME");
        super.onCreate(savedInstanceState);
    }

    @Override protected String getScreenTitle() {
        return locationName;
    }

    @Override protected String getFeedKey() {
        return FeedForLocationDetailsActivity.feedKey(latitude, longitude);
    }

    @Override protected Observable<FeedPage> fetchFeed(boolean clear) {
        return feedStore.getNearbyPage(getFeedKey(), latitude, longitude, "recent", clear);
    }

    @Override protected Observable<FeedPage> fetchMoreFeed() {
        return feedStore.refreshFeed(getFeedKey());
    }

    @Override protected void openDetails() {
        startActivity(FeedForLocationDetailsActivity.putExtras(
                new Intent(this, FeedForLocationDetailsActivity.class), latitude, longitude, locationName));
    }
}
