package com.seltatia.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.feed.ui.FeedServer;
import com.seltatia.settings.ui.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsServiceTest {
    private FeedServer server;

    @Before
    public void setUp() throws Exception {
        server = new FeedServer();
        FeedServer.signIn(server.user("ann"), "ann");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anEventFromAScreenReachesTheBackendsAndIsSentInABatchWhenTheAppLeavesTheForeground() throws Exception {
        PrismaApplication app = (PrismaApplication) RuntimeEnvironment.getApplication();
        // The third-party stand-ins live as long as the test run.
        int answers = count(Answers.getInstance(), "settings_original_photo");
        int firebase = count(FirebaseAnalytics.getInstance(app), "settings_original_photo");
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();

        screen.get().findViewById(R.id.save_original_switch).performClick();

        assertEquals(answers + 1, count(Answers.getInstance(), "settings_original_photo"));
        assertEquals(firebase + 1, count(FirebaseAnalytics.getInstance(app), "settings_original_photo"));
        assertTrue(server.server.events().isEmpty());

        screen.pause().stop();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started.getComponent() == null || !started.getComponent().getClassName().equals(AnalyticsService.class.getName()));
        AnalyticsService service = Robolectric.buildService(AnalyticsService.class, started).create().get();
        service.onHandleIntent(started);

        Map<?, ?> sent = null;
        for (Object event : server.server.events()) {
            if ("settings_original_photo".equals(((Map<?, ?>) event).get("name"))) sent = (Map<?, ?>) event;
        }
        Map<?, ?> context = (Map<?, ?>) sent.get("context");
        assertEquals("true", context.get("parameter"));
        assertEquals(app.getPackageName(), context.get("app_id"));
        assertTrue(PrismaApplication.getAppComponent(app).analyticsStorage().peek().isEmpty());
    }

    private static int count(Answers answers, String name) {
        int count = 0;
        for (CustomEvent event : answers.getLoggedCustomEvents()) if (event.getCustomType().equals(name)) count++;
        return count;
    }

    private static int count(FirebaseAnalytics analytics, String name) {
        int count = 0;
        for (FirebaseAnalytics.LoggedEvent event : analytics.getLoggedEvents()) if (event.name.equals(name)) count++;
        return count;
    }
}
