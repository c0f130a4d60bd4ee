package com.seltatia.feed.followers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.feed.comments.SocialSeed;
import com.seltatia.profile.ui.UserProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeedUserItemTest {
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
    public void followAndUnfollowFromARowKeepTheirStateAndTheNameOpensTheProfile() throws Exception {
        Map<?, ?> alice = seed.user("alice"), bob = seed.user("bob"), carol = seed.user("carol");
        seed.follow(carol, SocialSeed.id(bob));
        seed.follow(alice, SocialSeed.id(bob));
        seed.signIn(alice);

        FollowersActivity activity = open(SocialSeed.id(bob));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.feed_users_list);
        List<String> shown = SocialSeed.shown(list);
        View own = SocialSeed.row(list, shown.indexOf("alice"));
        assertEquals(View.GONE, own.findViewById(R.id.follow_button).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.unfollow_button).getVisibility());

        int carolsRow = shown.indexOf("carol");
        SocialSeed.row(list, carolsRow).findViewById(R.id.follow_button).performClick();
        SocialSeed.waitFor(() -> SocialSeed.row(list, carolsRow).findViewById(R.id.unfollow_button).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, SocialSeed.row(list, carolsRow).findViewById(R.id.follow_button).getVisibility());
        assertEquals(SocialSeed.id(carol), ((Map<?, ?>) ((List<?>) seed.get("user/" + SocialSeed.id(alice) + "/followings", null).get("result")).get(0)).get("id"));
        assertEquals(2, SocialSeed.profiles(PrismaApplication.getAppComponent(activity)).getProfile().getFollowingsCount());

        // The server forgets the follow (as if from elsewhere): this session's follow still shows.
        seed.send("PUT", "user/" + SocialSeed.id(carol) + "/unfollow", alice);
        FollowersActivity again = open(SocialSeed.id(bob));
        RecyclerView list2 = (RecyclerView) again.findViewById(R.id.feed_users_list);
        View carolAgain = SocialSeed.row(list2, SocialSeed.shown(list2).indexOf("carol"));
        assertEquals(View.VISIBLE, carolAgain.findViewById(R.id.unfollow_button).getVisibility());

        carolAgain.findViewById(R.id.unfollow_button).performClick();
        SocialSeed.waitFor(() -> carolAgain.findViewById(R.id.follow_button).getVisibility() == View.VISIBLE);
        assertEquals(1, SocialSeed.profiles(PrismaApplication.getAppComponent(activity)).getProfile().getFollowingsCount());

        carolAgain.findViewById(R.id.user_username_text).performClick();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SocialSeed.id(carol), next.getStringExtra("user_id"));
    }

    private FollowersActivity open(String userId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowersActivity.class).putExtra("USER_ID", userId);
        FollowersActivity activity = Robolectric.buildActivity(FollowersActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.feed_users_list);
        SocialSeed.waitFor(() -> SocialSeed.shown(list).size() == 2);
        return activity;
    }
}
