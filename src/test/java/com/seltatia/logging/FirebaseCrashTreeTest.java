package com.seltatia.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.crash.FirebaseCrash;
import com.ngha.saman.R;
import com.seltatia.feed.ui.FeedServer;
import com.seltatia.settings.ui.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseCrashTreeTest {

    @Test
    public void aFailedRequestIsReportedToTheCrashLogAndTrackedAsAFailureEvent() throws Exception {
        FeedServer server = new FeedServer();
        FeedServer.signIn(server.user("ann"), "ann");
        final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        final LinearLayout rows = (LinearLayout) settings.findViewById(R.id.notifications_settings_container);
        FeedServer.waitFor(() -> settings.findViewById(R.id.progress_view).getVisibility() == View.GONE);
        // The stand-ins live as long as the test run.
        final int logs = FirebaseCrash.getLogs().size();
        int reports = FirebaseCrash.getReports().size();
        int events = Answers.getInstance().getLoggedCustomEvents().size();
        server.stop();

        ((SwitchCompat) rows.getChildAt(0).findViewById(R.id.settings_item_value)).performClick();

        // Timber hands the tree the message with the stack trace below it.
        FeedServer.waitFor(() -> {
            List<String> all = FirebaseCrash.getLogs();
            for (String log : all.subList(logs, all.size())) {
                if (log.startsWith("error when changing push setting\n")) return true;
            }
            return false;
        });
        boolean reported = false;
        List<Throwable> allReports = FirebaseCrash.getReports();
        for (Throwable report : allReports.subList(reports, allReports.size())) {
            reported |= report instanceof ConnectException;
        }
        assertTrue(reported);
        CustomEvent failure = null;
        List<CustomEvent> allEvents = Answers.getInstance().getLoggedCustomEvents();
        for (CustomEvent event : allEvents.subList(events, allEvents.size())) {
            if (event.getCustomType().equals("change_push_setting")) failure = event;
        }
        assertEquals("failure", failure.getCustomAttributes().get("result"));
        assertEquals("ConnectException", failure.getCustomAttributes().get("error"));
    }
}
