package com.seltatia.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.seltatia.feed.ui.FeedSinglePostActivity;
import com.seltatia.profile.jobs.RedirectProfileIntentService;
import com.seltatia.profile.ui.UserProfileActivity;
import com.seltatia.ui.home.HomeActivity;
import com.seltatia.ui.starter.StarterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkHandlerTest {
    private static final String HOME = HomeActivity.class.getName();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        TestSession.deviceId();
        server = StandInServer.start(8080);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aPostLinkOpensThePostOverHome() throws Exception {
        TestSession.signIn(server, "anna");

        StarterActivity starter = open("app://post?id=42");

        Map<String, Intent> started = started();
        assertEquals(2, started.size());
        assertTrue(started.containsKey(HOME));
        assertEquals("42", started.get(FeedSinglePostActivity.class.getName()).getStringExtra("post_id"));
        assertTrue(starter.isFinishing());
    }

    @Test
    public void aUserLinkWithAnIdOpensTheProfileOverHome() throws Exception {
        TestSession.signIn(server, "anna");

        open("app://user?id=7");

        Map<String, Intent> started = started();
        assertEquals(2, started.size());
        assertTrue(started.containsKey(HOME));
        assertEquals("7", started.get(UserProfileActivity.class.getName()).getStringExtra("user_id"));
    }

    @Test
    public void aUserLinkWithANameLooksTheUserUpOnTheServerAndOpensTheirProfile() throws Exception {
        TestSession.signIn(server, "anna");
        String bob = TestSession.serverUser(server, "bob")[0];

        StarterActivity starter = open("app://user?username=bob");

        Application app = RuntimeEnvironment.getApplication();
        Intent redirect = shadowOf(app).getNextStartedService();
        while (!RedirectProfileIntentService.class.getName().equals(redirect.getComponent().getClassName())) {
            redirect = shadowOf(app).getNextStartedService();
        }
        assertEquals("bob", redirect.getStringExtra("username"));
        assertFalse(starter.isFinishing());
        // The service looks the name up on its worker thread.
        Robolectric.buildService(RedirectProfileIntentService.class, redirect).create().startCommand(0, 1);
        Map<String, Intent> started = started();
        for (long deadline = System.currentTimeMillis() + 5000; started.size() < 2 && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            started.putAll(started());
        }
        assertTrue(started.containsKey(HOME));
        assertEquals(bob, started.get(UserProfileActivity.class.getName()).getStringExtra("user_id"));
    }

    @Test
    public void otherHostsAndSignedOutUsersGoHome() throws Exception {
        open("app://post?id=42");
        assertEquals(HOME, String.join(",", started().keySet()));

        TestSession.signIn(server, "anna");
        open("app://store?id=42");
        assertEquals(HOME, String.join(",", started().keySet()));
    }

    private static StarterActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return Robolectric.buildActivity(StarterActivity.class, intent).setup().get();
    }

    /** The activities started since the last call, by class name. */
    private static Map<String, Intent> started() {
        Map<String, Intent> started = new TreeMap<>();
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            started.put(next.getComponent().getClassName(), next);
        }
        return started;
    }
}
