package com.seltatia.feed.ui;

import android.content.Intent;
import android.os.Bundle;

import com.seltatia.feed.FeedPage;

import rx.Observable;

/**
 * Posts near one place in full size; the details screen of FeedForLocationGalleryActivity, with
 * the same extras and feed key.
 */
public class FeedForLocationDetailsActivity extends FeedBaseDetailsActivity {

    private double latitude;
    private double longitude;
    private String locationName;

    static Intent putExtras(Intent intent, Double latitude, Double longitude, String locationName) {
        intent.putExtra("LATITUDE", latitude.doubleValue());
        intent.putExtra("LONGITUDE", longitude.doubleValue());
        intent.putExtra("LOCATION_NAME", locationName);
        return intent;
    }

    static String feedKey(double latitude, double longitude) {
        return "location_posts_" + latitude + "_" + longitude;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        latitude = getIntent().getDoubleExtra("LATITUDE", 0);
        longitude = getIntent().getDoubleExtra("LONGITUDE", 0);
        locationName = getIntent().getStringExtra("LOCATION_NAME");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getScreenTitle() {
        return locationName;
    }

    @Override
    protected String getFeedKey() {
        return feedKey(latitude, longitude);
    }

    @Override
    protected Observable<FeedPage> fetchFeed(boolean clear) {
        return feedStore.getNearbyPage(getFeedKey(), latitude, longitude, "recent", clear);
    }

    @Override
    protected Observable<FeedPage> fetchMoreFeed() {
        return feedStore.refreshFeed(getFeedKey());
    }
}
