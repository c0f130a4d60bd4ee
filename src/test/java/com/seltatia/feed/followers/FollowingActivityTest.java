package com.seltatia.feed.followers;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ngha.saman.R;
import com.seltatia.feed.comments.SocialSeed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FollowingActivityTest {
    private StandInServer server;
    private SocialSeed seed;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(8080);
        seed = new SocialSeed(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void ownFollowingHasTheSuggestionsRowAboveItAndAnothersHasNot() throws Exception {
        Map<?, ?> alice = seed.user("alice"), bob = seed.user("bob"), carol = seed.user("carol");
        // The suggestions row shows five of them.
        for (int i = 1; i <= 5; i++) seed.user("u" + i);
        seed.follow(alice, SocialSeed.id(bob));
        seed.follow(bob, SocialSeed.id(carol));
        seed.signIn(alice);

        FollowingActivity own = open(SocialSeed.id(alice));
        assertEquals(Arrays.asList(own.getString(R.string.feed_suggested_friends), "bob"), SocialSeed.shown(own.followingList));

        FollowingActivity bobs = open(SocialSeed.id(bob));
        assertEquals(Arrays.asList("carol"), SocialSeed.shown(bobs.followingList));
    }

    private FollowingActivity open(String userId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowingActivity.class).putExtra("USER_ID", userId);
        FollowingActivity activity = Robolectric.buildActivity(FollowingActivity.class, intent).setup().get();
        SocialSeed.waitFor(() -> activity.followingList.getAdapter().getItemCount() > 1);
        return activity;
    }
}
