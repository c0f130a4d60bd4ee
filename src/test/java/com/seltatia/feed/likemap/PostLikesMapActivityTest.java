package com.seltatia.feed.likemap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.seltatia.feed.comments.SocialSeed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PostLikesMapActivityTest {
    private StandInServer server;
    private SocialSeed seed;
    private Map<?, ?> alice;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(8080);
        seed = new SocialSeed(server);
        alice = seed.user("alice");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void marksEachLikerLocationAndFitsThemAll() throws Exception {
        String post = seed.post(alice, "mine", 48.85, 2.35);
        seed.like(seed.user("bob"), post, 48.0, 2.0);
        seed.like(seed.user("carol"), post, 50.0, 4.0);

        GoogleMap map = openMap(post);
        SocialSeed.waitFor(() -> markers(map).size() == 2);

        assertEquals("[48.0,2.0, 50.0,4.0]", markers(map).toString());
        Object camera = field(map, "camera");
        assertEquals("49.0,3.0", text(field(camera, "target")));
        assertEquals("48.0,2.0", text(field(field(camera, "bounds"), "southwest")));
    }

    @Test
    public void centresOnASingleLike() throws Exception {
        String post = seed.post(alice, "mine", 48.85, 2.35);
        seed.like(seed.user("bob"), post, 48.0, 2.0);

        GoogleMap map = openMap(post);
        SocialSeed.waitFor(() -> markers(map).size() == 1);

        Object camera = field(map, "camera");
        assertEquals("48.0,2.0", text(field(camera, "target")));
        assertEquals(null, field(camera, "bounds"));
    }

    private GoogleMap openMap(String postId) {
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        PostLikesMapActivity.start(feed, postId);
        Intent intent = shadowOf(feed).getNextStartedActivity();
        PostLikesMapActivity screen = Robolectric.buildActivity(PostLikesMapActivity.class, intent).setup().get();
        GoogleMap[] map = new GoogleMap[1];
        screen.mapView.getMapAsync(ready -> map[0] = ready);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return map[0];
    }

    private static List<String> markers(GoogleMap map) {
        List<String> positions = new ArrayList<>();
        for (Object marker : (List<?>) field(map, "markers")) positions.add(text(field(marker, "position")));
        return positions;
    }

    private static String text(Object latLng) {
        return ((LatLng) latLng).latitude + "," + ((LatLng) latLng).longitude;
    }

    /** The Maps stand-in keeps what it is given in fields; the real library shows it on screen. */
    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
