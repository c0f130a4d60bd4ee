package com.seltatia.profile.jobs;

import static com.seltatia.profile.ProfileTestSupport.id;
import static com.seltatia.profile.ProfileTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.seltatia.profile.ProfileTestSupport;
import com.seltatia.profile.ui.UserProfileActivity;
import com.seltatia.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RedirectProfileIntentServiceTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(8080);
        ProfileTestSupport.device();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aUsernameLinkOpensThatProfileOverHome() throws Exception {
        Map<?, ?> bob = register(server, "+15550101", "bob");
        Application app = RuntimeEnvironment.getApplication();
        RedirectProfileIntentService.start(app, "Bob");
        Intent started = shadowOf(app).getNextStartedService();
        while (started.getComponent() == null || !RedirectProfileIntentService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }

        Robolectric.buildService(RedirectProfileIntentService.class, started).create().get().onHandleIntent(started);

        // Robolectric hands back the pair top first: the profile, then home under it.
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(id(bob), profile.getStringExtra("user_id"));
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
