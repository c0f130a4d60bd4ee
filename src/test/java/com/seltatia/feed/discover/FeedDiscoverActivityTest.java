package com.seltatia.feed.discover;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ngha.saman.R;
import com.seltatia.feed.comments.SocialSeed;
import com.seltatia.feed.ui.FeedDiscoverDetailsActivity;
import com.seltatia.feed.ui.FeedDiscoverGalleryActivity;
import com.seltatia.feed.ui.FeedRecentDetailsActivity;
import com.seltatia.feed.ui.PhotoRowAdapter;
import com.seltatia.feed.ui.SeeMoreAdapter;
import com.seltatia.feed.ui.SubtitleAdapter;
import com.seltatia.widgets.recyclerview.AdapterItem;
import com.seltatia.widgets.recyclerview.ItemAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeedDiscoverActivityTest {
    private static final String[] LOCATION = {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION};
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
    public void showsSixTrendingPostsInRowsOfThreeThenTheNearbyRecentOnesAndRefreshes() throws Exception {
        for (int i = 0; i < 7; i++) seed.post(alice, "near " + i, 48.85, 2.35);
        seed.post(alice, "far", -33.9, 151.2);
        SocialSeed.locateAt(48.86, 2.34);

        FeedDiscoverActivity discover = Robolectric.buildActivity(FeedDiscoverActivity.class).setup().get();
        ItemAdapter list = (ItemAdapter) discover.feedList.getAdapter();
        SocialSeed.waitFor(() -> list.getDataCount() > 0);
        // Trending: the first 6 of 8 in two rows; recent: the 7 posts near here.
        assertEquals("Subtitle Row3 Row3 SeeMore Subtitle Row3 Row3 Row1", describe(list.getItems()));

        seed.post(alice, "new", 48.85, 2.35);
        refreshListener(discover.swipeRefreshLayout).onRefresh();
        SocialSeed.waitFor(() -> describe(list.getItems()).equals("Subtitle Row3 Row3 SeeMore Subtitle Row3 Row3 Row2"));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageOfRecentPosts() throws Exception {
        for (int i = 0; i < 50; i++) seed.post(alice, "near " + i, 48.85, 2.35);
        SocialSeed.locateAt(48.85, 2.35);

        FeedDiscoverActivity discover = Robolectric.buildActivity(FeedDiscoverActivity.class).setup().get();
        ItemAdapter list = (ItemAdapter) discover.feedList.getAdapter();
        SocialSeed.waitFor(() -> list.getDataCount() > 0);
        assertEquals(5 + 16, list.getDataCount());

        discover.feedList.scrollToPosition(list.getItemCount() - 1);
        layOut(discover.feedList);
        SocialSeed.waitFor(() -> list.getDataCount() == 5 + 17);
        assertEquals("Row2", describe(list.getItems().subList(21, 22)));
    }

    @Test
    public void locationPermissionUi() throws Exception {
        FeedDiscoverActivity discover = Robolectric.buildActivity(FeedDiscoverActivity.class).setup().get();
        assertEquals(1001, shadowOf(discover).getLastRequestedPermission().requestCode);

        // Denied: the rationale with the allow button, which asks again.
        discover.onRequestPermissionsResult(1001, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, discover.locationRationale.getVisibility());
        assertEquals(View.VISIBLE, discover.allowLocationPermissionButton.getVisibility());
        discover.allowLocationPermissionButton.performClick();
        assertEquals(1002, shadowOf(discover).getLastRequestedPermission().requestCode);
        // Denied again, with a rationale due: a dialog that leads to the app's settings.
        shadowOf(discover.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        discover.onRequestPermissionsResult(1002, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(discover.getString(R.string.open_settings_location), ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        shadowOf(discover.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, false);

        // Granted but no fix yet: the enable button opens the location settings.
        shadowOf(discover.getApplication()).grantPermissions(LOCATION);
        discover.onRequestPermissionsResult(1002, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        discover.onResume();
        assertEquals(View.VISIBLE, discover.enableLocationPermissionButton.getVisibility());
        assertEquals(View.GONE, discover.allowLocationPermissionButton.getVisibility());
        // A pull with no fix asks nothing and stops its spinner.
        discover.swipeRefreshLayout.setRefreshing(true);
        refreshListener(discover.swipeRefreshLayout).onRefresh();
        assertFalse(discover.swipeRefreshLayout.isRefreshing());
        discover.enableLocationPermissionButton.performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(discover).getNextStartedActivity().getAction());
    }

    @Test
    public void tappingAPostOpensItsListAtThatPostAndSeeMoreOpensTheGallery() throws Exception {
        String older = seed.post(alice, "older", 48.85, 2.35);
        String newer = seed.post(alice, "newer", 48.85, 2.35);
        SocialSeed.locateAt(48.85, 2.35);
        FeedDiscoverActivity discover = Robolectric.buildActivity(FeedDiscoverActivity.class).setup().get();
        ItemAdapter list = (ItemAdapter) discover.feedList.getAdapter();
        SocialSeed.waitFor(() -> list.getDataCount() > 0);
        layOut(discover.feedList);

        // Rows: trending title, trending row, see more, recent title, recent row.
        discover.feedList.getChildAt(1).findViewById(R.id.feed_image_2).performClick();
        assertEquals(FeedDiscoverDetailsActivity.class.getName(), shadowOf(discover).getNextStartedActivity().getComponent().getClassName());
        assertEquals(older, discover.feedRepository.getCachedPage("discovery_posts").getNextCursor());

        discover.feedList.getChildAt(4).findViewById(R.id.feed_image_1).performClick();
        Intent details = shadowOf(discover).getNextStartedActivity();
        assertEquals(FeedRecentDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(newer, discover.feedRepository.getCachedPage("recent_posts").getNextCursor());

        discover.feedList.getChildAt(2).findViewById(R.id.feed_see_more_button).performClick();
        assertEquals(FeedDiscoverGalleryActivity.class.getName(), shadowOf(discover).getNextStartedActivity().getComponent().getClassName());
    }

    static String describe(List<AdapterItem> items) {
        List<String> names = new ArrayList<>();
        for (AdapterItem item : items) {
            if (item instanceof SubtitleAdapter) names.add("Subtitle");
            else if (item instanceof SeeMoreAdapter) names.add("SeeMore");
            else if (item instanceof PhotoRowAdapter) names.add("Row" + field(item, "items", List.class).size());
            else names.add(item.getClass().getSimpleName());
        }
        return String.join(" ", names);
    }

    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout layout) {
        return field(layout, "mListener", SwipeRefreshLayout.OnRefreshListener.class);
    }

    private static <T> T field(Object owner, String name, Class<T> type) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return type.cast(field.get(owner));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
