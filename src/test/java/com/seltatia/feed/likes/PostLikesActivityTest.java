package com.seltatia.feed.likes;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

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
public class PostLikesActivityTest {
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
    public void listsThePostsLikersNewestFirst() throws Exception {
        Map<?, ?> alice = seed.user("alice");
        String postId = seed.post(alice, "sunset");
        seed.like(seed.user("bob"), postId);
        seed.like(seed.user("carol"), postId);
        seed.signIn(alice);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostLikesActivity.class).putExtra("POST_ID", postId);
        PostLikesActivity activity = Robolectric.buildActivity(PostLikesActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.feed_users_list);
        SocialSeed.waitFor(() -> SocialSeed.shown(list).size() == 2);
        assertEquals(Arrays.asList("carol", "bob"), SocialSeed.shown(list));
        assertEquals(activity.getString(R.string.feed_likes), activity.getSupportActionBar().getTitle());
    }
}
