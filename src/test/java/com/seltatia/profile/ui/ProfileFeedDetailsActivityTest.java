package com.seltatia.profile.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ngha.saman.R;

import com.seltatia.feed.ui.FeedDetailItem;
import com.seltatia.feed.ui.FeedServer;
import com.seltatia.widgets.recyclerview.ItemAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The lists of one user's posts (own and another's), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFeedDetailsActivityTest {
    private FeedServer server;

    @Before
    public void start() throws Exception {
        server = new FeedServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void ownPostsListShowsTheUsersPostsNewestFirst() throws Exception {
        Map<?, ?> alice = server.user("alice");
        String first = server.post(alice, "first", "ink", 48.85, 2.35);
        String second = server.post(alice, "second", "ink", 48.85, 2.35);
        server.post(server.user("bob"), "not hers", "ink", 48.85, 2.35);
        FeedServer.signIn(alice, "alice");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileFeedDetailsActivity.class)
                .putExtra("user_id", FeedServer.id(alice)).putExtra("username", "alice");
        ProfileFeedDetailsActivity activity = Robolectric.buildActivity(ProfileFeedDetailsActivity.class, intent).setup().get();
        FeedServer.waitFor(() -> Arrays.asList(second, first).equals(shown(activity)));
        assertEquals("alice", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void anotherUsersPostsListShowsTheirPosts() throws Exception {
        Map<?, ?> alice = server.user("alice");
        String post = server.post(alice, "hers", "ink", 48.85, 2.35);
        FeedServer.signIn(server.user("bob"), "bob");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileDetailsActivity.class)
                .putExtra("user_id", FeedServer.id(alice)).putExtra("username", "alice");
        UserProfileDetailsActivity activity = Robolectric.buildActivity(UserProfileDetailsActivity.class, intent).setup().get();
        FeedServer.waitFor(() -> Arrays.asList(post).equals(shown(activity)));
        assertEquals("alice", activity.getSupportActionBar().getTitle());
    }

    private static List<String> shown(Activity activity) {
        List<String> ids = new ArrayList<>();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.feed_details_list);
        for (Object item : ((ItemAdapter) list.getAdapter()).getItems()) {
            if (item instanceof FeedDetailItem) ids.add(((FeedDetailItem) item).getPostId());
        }
        return ids;
    }
}
