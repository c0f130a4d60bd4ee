package com.seltatia.feed.suggestedfriends;

import static org.junit.Assert.assertEquals;

import com.seltatia.feed.comments.SocialSeed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SuggestedFriendsActivityTest {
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
    public void listsSuggestionsInPagesOfFifty() throws Exception {
        Map<?, ?> alice = seed.user("alice");
        Set<String> others = new HashSet<>();
        for (int i = 1; i <= 52; i++) {
            seed.user("u" + i);
            others.add("u" + i);
        }
        seed.follow(alice, SocialSeed.id(seed.user("friend")));
        seed.signIn(alice);

        SuggestedFriendsActivity activity = Robolectric.buildActivity(SuggestedFriendsActivity.class).setup().get();
        SocialSeed.waitFor(() -> SocialSeed.shown(activity.suggestedFriendsList).size() == 50);

        // With its end in view, the list asks for the next page.
        SocialSeed.row(activity.suggestedFriendsList, 49);
        SocialSeed.waitFor(() -> SocialSeed.shown(activity.suggestedFriendsList).size() == 52);
        assertEquals(others, new HashSet<>(SocialSeed.shown(activity.suggestedFriendsList)));
    }
}
