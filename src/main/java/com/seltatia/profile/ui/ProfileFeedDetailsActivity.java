/*
 * Shows one user's posts in the shared feed details screen, keyed and titled by the user id and
 * username passed as intent extras. Both extras are read before super.onCreate so they are already
 * set when any base-class setup runs. The first page comes from getUserPosts, and later pages come
 * from refreshUserFeed for the same id.
 */
package com.seltatia.profile.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.feed.FeedPage;
import com.seltatia.feed.ui.FeedBaseDetailsActivity;

import rx.Observable;

public class ProfileFeedDetailsActivity extends FeedBaseDetailsActivity {

    private String userId;
    private String username;

    public static void start(Activity activity, String userId, String username) {
        Intent intent = new Intent(activity, ProfileFeedDetailsActivity.class)
                .putExtra("user_id", userId)
                .putExtra("username", username);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("user_id");
        username = getIntent().getStringExtra("username");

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
        return username;
    }

    @Override
    protected String getFeedKey() {
        return userId;
    }

    @Override
    protected Observable<FeedPage> fetchFeed(boolean forced) {
        // userId is passed as both of the first two arguments, and the forced flag is handed
        // through unchanged.
        return feedStore.getUserPosts(userId, userId, forced);
    }

    @Override
    protected Observable<FeedPage> fetchMoreFeed() {
        return feedStore.refreshUserFeed(userId);
    }

}
