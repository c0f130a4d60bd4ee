package com.seltatia.profile.ui;

import static com.seltatia.profile.ProfileTestSupport.layout;
import static com.seltatia.profile.ProfileTestSupport.post;
import static com.seltatia.profile.ProfileTestSupport.register;
import static com.seltatia.profile.ProfileTestSupport.signIn;
import static com.seltatia.profile.ProfileTestSupport.texts;
import static com.seltatia.profile.ProfileTestSupport.waitFor;
import static com.seltatia.profile.ProfileTestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.PopupMenu;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import javax.imageio.ImageIO;
import okhttp3.RequestBody;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import com.seltatia.PrismaApplication;
import com.seltatia.auth.Credentials;
import com.seltatia.camera.ui.ProfileCameraActivity;
import com.seltatia.feed.comments.SocialSeed;
import com.seltatia.feed.followers.FollowersActivity;
import com.seltatia.feed.followers.FollowingActivity;
import com.seltatia.profile.blockedaccount.BlockedAccountActivity;
import com.seltatia.ui.gallery.ProfileGalleryActivity;
import com.seltatia.ui.starter.StarterActivity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ngha.saman.R;
import com.seltatia.login.ui.LoginActivity;
import com.seltatia.profile.ProfileTestSupport;
import com.seltatia.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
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
    public void signedOutTheTabOffersTheLoginButtons() throws Exception {
        HomeActivity home = openProfileTab();
        View profile = profileView(home);

        assertEquals(View.VISIBLE, profile.findViewById(R.id.login_view).getVisibility());
        profile.findViewById(R.id.email_login_button).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(2, home.getSharedPreferences("login_forward_preferences", 0).getInt("forward_to", 0));
    }

    @Test
    public void signedInTheTabShowsTheHeaderAndOwnPostsInRowsOfThree() throws Exception {
        Map<?, ?> ann = register(server, "+15550100", "ann");
        for (int i = 0; i < 4; i++) {
            post(server, ann, "post " + i);
        }
        signIn("+15550100");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("tab_index", HomeActivity.PROFILE_TAB)).setup();
        HomeActivity home = controller.get();
        RecyclerView list = (RecyclerView) profileView(home).findViewById(R.id.profile_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        layout(list);

        assertTrue(texts(list).toString(), texts(list).containsAll(java.util.Arrays.asList("ann", "4")));
        // the header, a row of 3, a row of 1 and the progress row
        assertEquals(4, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.feed_image_1).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileFeedDetailsActivity.class.getName(), details.getComponent().getClassName());

        // Back on the tab with three more posts: the reload replaces the rows, and tells the list of the added one.
        for (int i = 4; i < 7; i++) {
            post(server, ann, "post " + i);
        }
        SocialSeed.AnnouncedRows announced = new SocialSeed.AnnouncedRows(list.getAdapter());
        controller.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(5, announced.count);
    }

    @Test
    public void withNoPostsTakePictureOpensTheCameraTab() throws Exception {
        register(server, "+15550100", "ann");
        signIn("+15550100");
        HomeActivity home = openProfileTab();
        View noItems = profileView(home).findViewById(R.id.no_items_view);
        waitFor(() -> noItems.getVisibility() == View.VISIBLE);

        noItems.findViewById(R.id.take_picture_button).performClick();
        Intent camera = waitForStarted(home);
        assertEquals(HomeActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(HomeActivity.CAMERA_TAB, camera.getIntExtra("tab_index", -1));
    }

    @Test
    public void aPictureFromTheGalleryIsUploadedAndDeleteRemovesIt() throws Exception {
        Map<?, ?> ann = register(server, "+15550100", "ann");
        signIn("+15550100");
        HomeActivity home = openProfileTab();
        RecyclerView list = (RecyclerView) profileView(home).findViewById(R.id.profile_list_view);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);

        choosePictureSource(home, R.id.camera_button);
        assertEquals(ProfileCameraActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        choosePictureSource(home, R.id.gallery_button);
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ProfileGalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        File picture = jpeg(new File(home.getCacheDir(), "picked.jpg"));
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> imageUrl(ann) != null);

        choosePictureSource(home, R.id.delete_button);
        waitFor(() -> imageUrl(ann) == null);
    }

    @Test
    public void signOutReturnsToTheStarterWithTheSessionCleared() throws Exception {
        register(server, "+15550100", "ann");
        signIn("+15550100");
        HomeActivity home = openProfileTab();
        View profile = profileView(home);

        menu(home).onMenuItemClick(new RoboMenuItem(R.id.profile_sign_out));

        Intent starter = waitForStarted(home);
        assertEquals(StarterActivity.class.getName(), starter.getComponent().getClassName());
        assertTrue((starter.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.login_view).getVisibility());
        assertEquals(null, PrismaApplication.getAppComponent(home).sessionStore().getSession());
    }

    @Test
    public void aSessionTheServerNoLongerKnowsSignsOut() throws Exception {
        register(server, "+15550100", "ann");
        signIn("+15550100");
        Credentials session = PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication()).sessionStore().getSession();
        ProfileTestSupport.call(server, "POST", "auth/logout", RequestBody.create(null, new byte[0]), null, session.userId, session.accessToken);

        HomeActivity home = openProfileTab();
        profileView(home);

        Intent starter = waitForStarted(home);
        assertEquals(StarterActivity.class.getName(), starter.getComponent().getClassName());
    }

    @Test
    public void headerLinksOpenFollowersFollowingTheBanAndShare() throws Exception {
        Map<?, ?> ann = register(server, "+15550100", "ann");
        for (int i = 1; i <= 3; i++) {
            Map<?, ?> reporter = register(server, "+1555020" + i, "reporter" + i);
            ProfileTestSupport.call(server, "POST", "user/" + ProfileTestSupport.id(ann) + "/report?type=spam", RequestBody.create(null, new byte[0]), reporter);
        }
        signIn("+15550100");
        HomeActivity home = openProfileTab();
        RecyclerView list = (RecyclerView) profileView(home).findViewById(R.id.profile_list_view);
        waitFor(() -> {
            layout(list);
            RecyclerView.ViewHolder header = list.findViewHolderForAdapterPosition(0);
            return header != null && header.itemView.findViewById(R.id.blocked_account_view).getVisibility() == View.VISIBLE;
        });
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(header).contains(home.getString(R.string.account_has_been_blocked)));

        header.findViewById(R.id.followers_section).performClick();
        Intent followers = shadowOf(home).getNextStartedActivity();
        assertEquals(FollowersActivity.class.getName(), followers.getComponent().getClassName());
        assertEquals(ProfileTestSupport.id(ann), followers.getStringExtra("USER_ID"));
        // ButterKnife takes one click per main-loop pass.
        shadowOf(Looper.getMainLooper()).idle();
        header.findViewById(R.id.following_section).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FollowingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        header.findViewById(R.id.blocked_account_details_action).performClick();
        assertEquals(BlockedAccountActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        header.findViewById(R.id.share_button).performClick();
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(server.url() + "u/ann", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static PopupMenu.OnMenuItemClickListener menu(HomeActivity home) throws Exception {
        Field field = ProfileFragment.class.getDeclaredField("menuItemClickListener");
        field.setAccessible(true);
        return (PopupMenu.OnMenuItemClickListener) field.get(profileFragment(home));
    }

    /** The photo menu's "change profile picture", then a button of the sheet it opens. */
    private static void choosePictureSource(HomeActivity home, int button) throws Exception {
        menu(home).onMenuItemClick(new RoboMenuItem(R.id.profile_change_profile_picture));
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private String imageUrl(Map<?, ?> account) {
        try {
            return (String) ((Map<?, ?>) ProfileTestSupport.call(server, "GET", "user/me", null, account).get("user")).get("image_url");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static File jpeg(File file) throws Exception {
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    static HomeActivity openProfileTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("tab_index", HomeActivity.PROFILE_TAB)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    static View profileView(HomeActivity home) {
        return profileFragment(home).getView();
    }

    static ProfileFragment profileFragment(HomeActivity home) {
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
        pager.setCurrentItem(HomeActivity.PROFILE_TAB);
        shadowOf(Looper.getMainLooper()).idle();
        return (ProfileFragment) home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + HomeActivity.PROFILE_TAB);
    }
}
