package com.seltatia.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ngha.saman.R;
import com.seltatia.feed.discover.FeedDiscoverActivity;
import com.seltatia.feed.newpost.NewPostUploader;
import com.seltatia.feed.suggestedfriends.SuggestedFriendsActivity;
import com.seltatia.login.ui.LoginActivity;
import com.seltatia.ui.home.Accounts;
import com.seltatia.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class FeedFragmentTest {
    private static final String NO_FOLLOWING = "Posts of the people you follow will appear here";
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(8080);
        // ButterKnife's click debouncing is one static flag, turned back on by a posted task; a click that ends an
        // earlier test in this sandbox leaves it off.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loadsDiscoverSuggestionsAndFollowedPosts() throws Exception {
        Map<?, ?> me = seed(3);
        HomeActivity home = Accounts.openHome(HomeActivity.FEED_TAB).get();
        View list = waitForFeed(home);

        List<String> texts = texts(list);
        assertEquals("Discover", texts.get(0));
        assertEquals("See more", texts.get(1));
        assertEquals("Following", texts.get(2));
        assertEquals("Suggested friends", texts.get(3));
        assertTrue(texts.contains("@bob bob 2") && texts.indexOf("@bob bob 2") < texts.indexOf("@bob bob 0"));
        assertFalse(texts.contains(NO_FOLLOWING));
        // Discover's grid holds the three posts there are; the other slots stay empty.
        waitFor(() -> ((ImageView) list.findViewById(R.id.feed_image_3)).getDrawable());
        assertNull(((ImageView) list.findViewById(R.id.feed_image_4)).getDrawable());
        // Three suggested friends: three photos shown, the other two hidden.
        assertEquals(3, countIds(list, "user_photo_"));

        // Nobody followed: the "no following posts" row instead of posts.
        Accounts.call("PUT", "user/" + Accounts.id(Accounts.user("bob", "bob")) + "/unfollow", Accounts.json("{}"), me);
        refresh(home);
        waitFor(() -> texts(list).contains(NO_FOLLOWING) ? true : null);
        assertFalse(texts(list).contains("@bob bob 2"));
    }

    @Test
    public void failedLoadOffersRetry() throws Exception {
        seed(1);
        server.stop();
        HomeActivity home = Accounts.openHome(HomeActivity.FEED_TAB).get();
        View root = feed(home).getView();
        TextView retry = waitFor(() -> (TextView) root.findViewById(R.id.nested_snackbar_action));
        assertEquals(home.getString(R.string.retry_snackbar_text), ((TextView) root.findViewById(R.id.nested_snackbar_text)).getText().toString());

        server = StandInServer.start(8080);
        seed(1);
        retry.performClick();
        waitFor(() -> texts(list(home)).contains("@bob bob 0") ? true : null);
        assertNull(feed(home).getView().findViewById(R.id.nested_snackbar_action));
    }

    @Test
    public void pagesThroughFollowedPosts() throws Exception {
        seed(50);
        HomeActivity home = Accounts.openHome(HomeActivity.FEED_TAB).get();
        RecyclerView list = (RecyclerView) waitForFeed(home);
        // Discover subtitle, grid, see more, Following subtitle, suggested friends, 48 posts, progress row.
        assertEquals(5 + 48 + 1, list.getAdapter().getItemCount());

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> list.getAdapter().getItemCount() == 5 + 50 + 1 ? true : null);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> texts(list).contains("@bob bob 0") ? true : null);
    }

    @Test
    public void pullToRefreshShowsNewPosts() throws Exception {
        seed(1);
        HomeActivity home = Accounts.openHome(HomeActivity.FEED_TAB).get();
        View list = waitForFeed(home);
        Accounts.post(Accounts.user("bob", "bob"), "bob later");
        assertFalse(texts(list).contains("@bob bob later"));

        refresh(home);
        waitFor(() -> texts(list).contains("@bob bob later") ? true : null);
    }

    @Test
    public void dismissedSuggestedFriendsStayAway() throws Exception {
        seed(1);
        ActivityController<HomeActivity> controller = Accounts.openHome(HomeActivity.FEED_TAB);
        View list = waitForFeed(controller.get());
        list.findViewById(R.id.close_button).performClick();
        waitFor(() -> texts(list).contains("Suggested friends") ? null : true);

        controller.pause().stop().destroy();
        HomeActivity again = Accounts.openHome(HomeActivity.FEED_TAB).get();
        assertFalse(texts(waitForFeed(again)).contains("Suggested friends"));
    }

    @Test
    public void uploadRowTurnsIntoThePostedItem() throws Exception {
        seed(1);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.85);
        location.setLongitude(2.35);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        ActivityController<HomeActivity> controller = Accounts.openHome(HomeActivity.FEED_TAB);
        View list = waitForFeed(controller.get());
        NewPostUploader uploader = feed(controller.get()).newPostManager;

        View retry = failUpload(controller, uploader, list);
        assertEquals(controller.get().getString(R.string.feed_uploading_error), ((TextView) list.findViewById(R.id.post_upload_title)).getText().toString());

        server = StandInServer.start(8080);
        seed(1);
        retry.performClick();
        waitFor(() -> texts(list).contains("@me my post") ? true : null);
        assertNull(list.findViewById(R.id.post_upload_title));
        assertFalse(uploader.isUploading());
    }

    @Test
    public void aPostWithNoKnownLocationIsPostedAfterTheCardAboveItsRowCloses() throws Exception {
        seed(1);
        ActivityController<HomeActivity> controller = Accounts.openHome(HomeActivity.FEED_TAB);
        View list = waitForFeed(controller.get());
        failUpload(controller, feed(controller.get()).newPostManager, list);

        // The suggestions card above the upload row closes, so the row moves up one place.
        list.findViewById(R.id.close_button).performClick();
        idle();
        server = StandInServer.start(8080);
        seed(1);
        waitFor(() -> retryButton(list)).performClick();
        waitFor(() -> texts(list).contains("@me my post") ? true : null);
        assertNull(list.findViewById(R.id.post_upload_title));
    }

    /** Uploads "my post" while the server is away: the upload fails and its row offers a retry, which is returned. */
    private View failUpload(ActivityController<HomeActivity> controller, NewPostUploader uploader, View list) throws Exception {
        server.stop();
        File image = File.createTempFile("post", ".jpg");
        ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", new FileOutputStream(image));
        uploader.upload(new NewPostUploader.PostPayload("my post", "1", image));
        // Back on the feed tab, as the new post screen leaves it (HomeActivity.start(FEED_TAB)).
        controller.pause().resume();
        return waitFor(() -> retryButton(list));
    }

    private static View retryButton(View list) {
        View button = list.findViewById(R.id.post_upload_retry);
        return button != null && button.getVisibility() == View.VISIBLE ? button : null;
    }

    @Test
    public void introLeadsSignedOutUsersToLogin() throws Exception {
        HomeActivity home = Accounts.openHome(HomeActivity.FEED_TAB).get();
        idle();
        View intro = home.findViewById(R.id.feed_intro_view);
        assertEquals(View.VISIBLE, intro.getVisibility());
        RecyclerView pages = intro.findViewById(R.id.feed_intro_list);
        // Three pages and the list's (hidden) progress row.
        assertEquals(3 + 1, pages.getAdapter().getItemCount());

        // Next, next, then start on the last page.
        for (int page = 1; page <= 2; page++) {
            visible(pages, R.id.feed_item_intro_next).performClick();
            int shown = page;
            waitFor(() -> ((LinearLayoutManager) pages.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == shown ? true : null);
        }
        visible(pages, R.id.feed_item_intro_finish).performClick();
        idle();

        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertNotNull(request);
        // Location denied, no rationale due: login opens all the same, once.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(449, login.requestCode);
        // Started last, and only once: before it comes the permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void opensDiscoverAndSuggestedFriends() throws Exception {
        seed(1);
        HomeActivity home = Accounts.openHome(HomeActivity.FEED_TAB).get();
        View list = waitForFeed(home);

        list.findViewById(R.id.feed_see_more_button).performClick();
        assertEquals(FeedDiscoverActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        list.findViewById(R.id.feed_image_1).performClick();
        assertEquals(FeedDiscoverActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        list.findViewById(R.id.show_friends_button).performClick();
        assertEquals(SuggestedFriendsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Lets ButterKnife's click debouncing (a static flag) turn clicks on again.
        idle();
    }

    /** bob posts n pictures, three more users exist (the suggestions row shows three), and "me" signs in following bob. */
    private static Map<?, ?> seed(int posts) throws Exception {
        Map<?, ?> bob = Accounts.user("bob", "bob");
        for (int i = 0; i < posts; i++) {
            Accounts.post(bob, "bob " + i);
        }
        for (int i = 0; i < 3; i++) {
            Accounts.user("user" + i, "user" + i);
        }
        Map<?, ?> me = Accounts.signIn("me", "me");
        Accounts.follow(me, bob);
        return me;
    }

    private static FeedFragment feed(HomeActivity home) {
        ViewPager pager = home.findViewById(R.id.home_pager);
        return (FeedFragment) home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + HomeActivity.FEED_TAB);
    }

    private static View list(HomeActivity home) {
        return feed(home).getView().findViewById(R.id.feed_list);
    }

    private static View waitForFeed(HomeActivity home) throws Exception {
        View list = list(home);
        waitFor(() -> texts(list).contains("Following") ? true : null);
        return list;
    }

    /** Pull to refresh: the swipe layout's listener, as its gesture calls it. */
    private static void refresh(HomeActivity home) throws Exception {
        SwipeRefreshLayout swipe = feed(home).getView().findViewById(R.id.feed_refresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** The button on the page the pager shows. */
    private static View visible(RecyclerView pages, int id) {
        LinearLayoutManager layout = (LinearLayoutManager) pages.getLayoutManager();
        View view = layout.findViewByPosition(layout.findFirstCompletelyVisibleItemPosition()).findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        return view;
    }

    /** The shown views whose id starts with the prefix. */
    private static int countIds(View view, String prefix) {
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int count = view.getId() > 0 && view.getResources().getResourceEntryName(view.getId()).startsWith(prefix) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += countIds(((ViewGroup) view).getChildAt(i), prefix);
            }
        }
        return count;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition gives a value (work on Schedulers.io() and the server is waited for). */
    private static <T> T waitFor(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            T value = condition.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        collect(view, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
