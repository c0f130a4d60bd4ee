package com.seltatia.feed.followers;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FollowersActivityTest {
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
    public void listsAUsersFollowersInPagesOfAHundred() throws Exception {
        Map<?, ?> alice = seed.user("alice");
        List<String> followers = new ArrayList<>();
        for (int i = 1; i <= 101; i++) {
            seed.follow(seed.user("f" + i), SocialSeed.id(alice));
            followers.add(0, "f" + i);
        }
        seed.signIn(alice);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowersActivity.class).putExtra("USER_ID", SocialSeed.id(alice));
        AppCompatActivity activity = Robolectric.buildActivity(FollowersActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.feed_users_list);
        SocialSeed.waitFor(() -> SocialSeed.shown(list).size() == 100);
        assertEquals(activity.getString(R.string.followers), activity.getSupportActionBar().getTitle());

        // With its end in view, the list asks for the next page, and tells the list of the added row.
        SocialSeed.AnnouncedRows announced = new SocialSeed.AnnouncedRows(list.getAdapter());
        SocialSeed.row(list, 99);
        SocialSeed.waitFor(() -> SocialSeed.shown(list).size() == 101);
        assertEquals(list.getAdapter().getItemCount(), announced.count);
        // In the server's order, the latest follower first.
        assertEquals(followers, SocialSeed.shown(list));
    }
}
