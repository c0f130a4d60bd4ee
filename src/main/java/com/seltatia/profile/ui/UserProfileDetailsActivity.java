/*
 * Shows one user's posts in the shared feed details screen. The user id and username come from the
 * intent, and the base class drives the title and loading through the overridden hooks.
 */
package com.seltatia.profile.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.feed.FeedPage;
import com.seltatia.feed.ui.FeedBaseDetailsActivity;

import rx.Observable;

public class UserProfileDetailsActivity extends FeedBaseDetailsActivity {
    private String userId;
    private String username;

    /**
     * The extras "user_id" and "username" are the keys onCreate reads back.
     */
    public static void start(Activity context, String userId, String username) {
        Intent intent = new Intent(context, UserProfileDetailsActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("username", username);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so the fields are already set if the base
        // class calls the title or feed hooks during its own onCreate.
        this.userId = getIntent().getStringExtra("user_id");
        this.username = getIntent().getStringExtra("username");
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
        return this.username;
    }

    /**
     * The user id also serves as the key that identifies this feed.
     */
    @Override
    protected String getFeedKey() {
        return this.userId;
    }

    @Override
    protected Observable<FeedPage> fetchFeed(boolean forceReload) {
        // The user id is passed as both of the first two arguments, together with the reload flag.
        return this.feedStore.getUserPosts(this.userId, this.userId, forceReload);
    }

    @Override
    protected Observable<FeedPage> fetchMoreFeed() {
        // Further pages come from refreshUserFeed for the same user id.
        return this.feedStore.refreshUserFeed(this.userId);
    }
}
