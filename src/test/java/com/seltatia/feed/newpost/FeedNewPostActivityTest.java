package com.seltatia.feed.newpost;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ngha.saman.R;
import com.seltatia.feed.comments.SocialSeed;
import com.seltatia.login.ui.LoginActivity;
import com.seltatia.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeedNewPostActivityTest {
    private StandInServer server;
    private SocialSeed seed;
    private File image;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(8080);
        seed = new SocialSeed(server);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // On a device the shared Pictures folder lies in the external storage root.
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        // FileProvider keeps an authority's roots from its first use; Robolectric's storage moves with each test.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        pictures.mkdirs();
        image = new File(pictures, "styled.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void postingUploadsTheImageWithTitleStyleAndPlaceThenOpensTheFeedTab() throws Exception {
        Map<?, ?> alice = seed.user("alice");
        seed.signIn(alice);
        SocialSeed.locateAt(48.85, 2.35);
        FeedNewPostActivity screen = launch();
        screen.postTitleInput.setText("  my post ");

        shadowOf(screen).clickMenuItem(R.id.action_share_post);

        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(HomeActivity.FEED_TAB, home.getIntExtra("tab_index", -1));
        List<UploadState> states = new CopyOnWriteArrayList<>();
        screen.feedPostService.states().subscribe(states::add);
        SocialSeed.waitFor(() -> states.get(states.size() - 1).hasPost());
        Map<?, ?> post = (Map<?, ?>) ((List<?>) seed.get("user/" + SocialSeed.id(alice) + "/posts", alice).get("posts")).get(0);
        assertEquals("my post", post.get("title"));
        assertEquals("7", ((Map<?, ?>) post.get("style")).get("id"));
        assertEquals(48.85, post.get("lat"));
        assertEquals(64.0, post.get("image_width"));
        assertEquals(String.valueOf(post.get("id")), states.get(states.size() - 1).getPost().postId);
    }

    @Test
    public void postingChecksPermissionThenLoginThenCoordinates() throws Exception {
        FeedNewPostActivity screen = launch();
        shadowOf(screen).clickMenuItem(R.id.action_share_post);
        MaterialDialog allow = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.allow), allow.getActionButton(DialogAction.POSITIVE).getText().toString());

        shadowOf(screen.getApplication()).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        shadowOf(screen).clickMenuItem(R.id.action_share_post);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        seed.signIn(seed.user("bob"));
        shadowOf(screen).clickMenuItem(R.id.action_share_post);
        MaterialDialog enable = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.enable), enable.getActionButton(DialogAction.POSITIVE).getText().toString());
        enable.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(!screen.feedPostService.isUploading());
    }

    @Test
    public void showsThePlaceNameOfTheCurrentLocation() throws Exception {
        SocialSeed.locateAt(48.85, 2.35);
        FeedNewPostActivity screen = launch();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(SocialSeed.fix(48.85, 2.35));

        SocialSeed.waitFor(() -> screen.postLocationTextView.getText().toString().equals("48.850\u00b0N, 2.350\u00b0E"));
    }

    @Test
    public void allowButtonAndDialogAskForTheLocationPermission() throws Exception {
        FeedNewPostActivity screen = launch();
        assertEquals(1001, shadowOf(screen).getLastRequestedPermission().requestCode);
        screen.onRequestPermissionsResult(1001, new String[]{ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION}, new int[]{-1, -1});
        assertEquals(View.VISIBLE, screen.allowLocationButton.getVisibility());
        assertEquals(View.VISIBLE, screen.postLocationErrorTextView.getVisibility());

        screen.allowLocationButton.performClick();
        assertEquals(1002, shadowOf(screen).getLastRequestedPermission().requestCode);

        shadowOf(screen).clickMenuItem(R.id.action_share_post);
        shadowOf(screen).getLastRequestedPermission();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(1002, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareRowOffersTwoInstalledAppsThenSaveAndOthers() throws Exception {
        for (String app : new String[]{"com.instagram.android", "jp.naver.line.android", "com.tencent.mm"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        FeedNewPostActivity screen = launch();

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < screen.sharePlaceholder.getChildCount(); i++) {
            titles.add(((TextView) screen.sharePlaceholder.getChildAt(i).findViewById(R.id.share_option_title)).getText().toString());
        }
        assertEquals("[Instagram, LINE, Save, Others]", titles.toString());

        screen.sharePlaceholder.getChildAt(0).findViewById(R.id.share_option_button).performClick();
        Intent instagram = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals("image/jpeg", instagram.getType());
        screen.sharePlaceholder.getChildAt(3).findViewById(R.id.share_option_button).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
    }

    private FeedNewPostActivity launch() {
        Activity styles = Robolectric.buildActivity(Activity.class).setup().get();
        FeedNewPostActivity.launch(styles, image, "7");
        Intent intent = shadowOf(styles).getNextStartedActivity();
        return Robolectric.buildActivity(FeedNewPostActivity.class, intent).setup().get();
    }
}
