package com.seltatia.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.auth.Credentials;
import com.seltatia.feed.ui.FeedServer;
import com.seltatia.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private FeedServer server;
    private Map<?, ?> ann;

    @Before
    public void setUp() throws Exception {
        server = new FeedServer();
        ann = server.user("ann");
        FeedServer.signIn(ann, "ann");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void pushSwitchesShowTheServersSettingsAndKeepAChangeThere() throws Exception {
        final SettingsActivity settings = open();
        final LinearLayout rows = (LinearLayout) settings.findViewById(R.id.notifications_settings_container);
        FeedServer.waitFor(() -> settings.findViewById(R.id.progress_view).getVisibility() == View.GONE);
        List<?> onServer = (List<?>) server.call("GET", "push_settings", null, ann).get("settings");
        assertEquals(onServer.size(), rows.getChildCount());
        Map<?, ?> first = (Map<?, ?>) onServer.get(0);
        assertEquals(first.get("title"), ((TextView) rows.getChildAt(0).findViewById(R.id.settings_item_title)).getText().toString());
        SwitchCompat value = (SwitchCompat) rows.getChildAt(0).findViewById(R.id.settings_item_value);
        assertTrue(value.isChecked());

        value.performClick();

        FeedServer.waitFor(() -> Boolean.FALSE.equals(pushSetting(0)));
        assertEquals(Boolean.TRUE, pushSetting(1));
    }

    @Test
    public void pushSettingsThatFailToLoadShowAnErrorWithRetry() throws Exception {
        server.stop();
        final SettingsActivity settings = open();
        FeedServer.waitFor(() -> settings.findViewById(R.id.notifications_settings_error).getVisibility() == View.VISIBLE);
        // Back up, with the user signed in anew (the server stand-in keeps its users in memory).
        server = new FeedServer();
        ann = server.user("ann");
        PrismaApplication.getAppComponent(settings).sessionStore().saveSession(new Credentials(String.valueOf(ann.get("token")), FeedServer.id(ann)));

        click(settings, R.id.notifications_settings_try_again);

        final LinearLayout rows = (LinearLayout) settings.findViewById(R.id.notifications_settings_container);
        FeedServer.waitFor(() -> rows.getChildCount() > 0);
        assertEquals(View.GONE, settings.findViewById(R.id.notifications_settings_error).getVisibility());
    }

    @Test
    public void saveOriginalSwitchFollowsTheServerConfigUntilTheUserChooses() throws Exception {
        SettingsActivity settings = open();
        SwitchCompat saveOriginal = (SwitchCompat) settings.findViewById(R.id.save_original_switch);
        assertFalse(saveOriginal.isChecked());
        assertEquals(View.GONE, settings.findViewById(R.id.staging_switch_layout).getVisibility());

        saveOriginal.performClick();

        assertTrue(settings.appSettings.getSaveOriginalPhotos());
        settings.settingsSyncer.syncNow();
        assertTrue(settings.appSettings.getSaveOriginalPhotos());
    }

    @Test
    public void shareOffersTheStorePageInAChooser() throws Exception {
        SettingsActivity settings = open();
        click(settings, R.id.share_with_friends);

        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(settings.getString(R.string.share_chooser), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.ngha.saman"));
    }

    @Test
    public void rateOpensTheStoreAppOrElseItsWebPage() throws Exception {
        SettingsActivity settings = open();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + settings.getPackageName()));
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.ngha.saman"));
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(web, handler("browser"));

        click(settings, R.id.rate_app);
        assertEquals(web.getData(), shadowOf(settings).getNextStartedActivity().getData());

        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(market, handler("store"));
        click(settings, R.id.rate_app);
        assertEquals(market.getData(), shadowOf(settings).getNextStartedActivity().getData());
    }

    @Test
    public void termsAndPrivacyOpenTheirPagesOnTheServer() throws Exception {
        SettingsActivity settings = open();
        click(settings, R.id.terms_of_use);
        String terms = shadowOf(settings).getNextStartedActivity().getDataString();
        assertEquals(server.server.url() + "terms", terms);
        assertEquals(200, ((HttpURLConnection) new URL(terms).openConnection()).getResponseCode());
        click(settings, R.id.privacy_policy);
        String privacy = shadowOf(settings).getNextStartedActivity().getDataString();
        assertEquals(server.server.url() + "privacy", privacy);
        assertEquals(200, ((HttpURLConnection) new URL(privacy).openConnection()).getResponseCode());
    }

    /** A tap, then what it posted (ButterKnife lifts its click debounce with a posted task). */
    private static void click(SettingsActivity settings, int id) {
        settings.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Boolean pushSetting(int index) throws Exception {
        List<?> onServer = (List<?>) server.call("GET", "push_settings", null, ann).get("settings");
        return (Boolean) ((Map<?, ?>) onServer.get(index)).get("value");
    }

    private static ResolveInfo handler(String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.example." + name;
        info.activityInfo.name = name;
        return info;
    }

    /** Opens the settings the way the app does: from the camera tab's settings button. */
    private static SettingsActivity open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                        .putExtra("tab_index", HomeActivity.CAMERA_TAB)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.settings_button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }
}
