/*
 * Shows a followers list on the shared FeedUsersActivity screen. It supplies the title, a
 * FollowersPager for the user id passed in the launching Intent, and the analytics source for
 * follows made from this screen.
 */
package com.seltatia.feed.followers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.social.Follow;
import com.seltatia.feed.FeedUser;
import com.seltatia.feed.ui.FeedActivityComponentImpl;
import com.seltatia.feed.ui.FeedUsersActivity;
import com.seltatia.profile.ProfileRepository;

import java.util.List;

import javax.inject.Inject;

public class FollowersActivity extends FeedUsersActivity {

    @Inject ProfileRepository profileRepository;
    @Inject FollowRepository followRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so that the fields given to the base class are set
        // by the time its onCreate runs.
        FeedActivityComponentImpl.newBuilder().appComponent(PrismaApplication.getAppComponent(this)).build().injectFollowersActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getScreenTitle() {
        return getResources().getString(R.string.followers);
    }

    @Override
    protected PagedLoader<List<FeedUser>> createFollowersSource() {
        // loadUsers returns the user id extra, not users; a missing extra gives a null id.
        return followRepository.createFollowersLoader(loadUsers());
    }

    @Override
    protected Follow.FollowSource getAnalyticsScreen() {
        return Follow.FollowSource.FOLLOWERS;
    }

    public static void start(Activity source, String userId) {
        Intent intent = new Intent(source, FollowersActivity.class);
        // The "USER_ID" key must match the one that loadUsers reads.
        intent.putExtra("USER_ID", userId);
        source.startActivity(intent);
    }

    private String loadUsers() {
        Intent intent = getIntent();
        return intent.getStringExtra("USER_ID");
    }
}
