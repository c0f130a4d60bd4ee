package com.seltatia.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.ngha.saman.R;
import com.seltatia.ui.starter.StarterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The post lists built on FeedBaseDetailsActivity, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedBaseDetailsActivityTest {
    private FeedServer server;
    private Map<?, ?> alice;

    @Before
    public void seed() throws Exception {
        server = new FeedServer();
        alice = server.user("alice");
        FeedServer.signIn(server.user("bob"), "bob");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Starts the list and waits for its first page; returns the post ids it shows. */
    static <T extends FeedBaseDetailsActivity> T open(Class<T> type, Intent intent) throws Exception {
        final T activity = Robolectric.buildActivity(type, intent).setup().get();
        FeedServer.waitFor(() -> activity.listAdapter.getItemCount() > 0);
        return activity;
    }

    static List<String> shown(FeedBaseDetailsActivity activity) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < activity.listAdapter.getItemCount(); i++) {
            ids.add(activity.listAdapter.<FeedDetailItem>getItem(i).getPostId());
        }
        return ids;
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void recentListShowsThePostsNearTheUser() throws Exception {
        String paris = server.post(alice, "paris", "ink", 48.85, 2.35);
        server.post(alice, "tokyo", "ink", 35.68, 139.69);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.86);
        here.setLongitude(2.34);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        FeedRecentDetailsActivity activity = open(FeedRecentDetailsActivity.class, intent(FeedRecentDetailsActivity.class));
        assertEquals(Arrays.asList(paris), shown(activity));
    }

    @Test
    public void discoverListShowsTheMostLikedFirst() throws Exception {
        String first = server.post(alice, "first", "ink", 48.85, 2.35);
        String second = server.post(alice, "second", "ink", 48.85, 2.35);
        server.call("POST", "post/" + first + "/like", null, server.user("carol"));

        FeedDiscoverDetailsActivity activity = open(FeedDiscoverDetailsActivity.class, intent(FeedDiscoverDetailsActivity.class));
        assertEquals(Arrays.asList(first, second), shown(activity));
        assertEquals(activity.getString(R.string.trending_title), activity.getSupportActionBar().getTitle());
    }

    @Test
    public void postDeepLinkOpensTheSinglePostList() throws Exception {
        String post = server.post(alice, "linked", "ink", 48.85, 2.35);
        Intent link = intent(StarterActivity.class).setData(Uri.parse("app://post?id=" + post));
        StarterActivity starter = Robolectric.buildActivity(StarterActivity.class, link).setup().get();
        Intent single = shadowOf(starter).getNextStartedActivity();
        assertEquals(FeedSinglePostActivity.class.getName(), single.getComponent().getClassName());

        FeedSinglePostActivity activity = open(FeedSinglePostActivity.class, single);
        assertEquals(Arrays.asList(post), shown(activity));
    }

    @Test
    public void styleListRefreshesOnPull() throws Exception {
        String old = server.post(alice, "old", "ink", 48.85, 2.35);
        server.post(alice, "other style", "sepia", 48.85, 2.35);
        Intent intent = intent(FeedStyleDetailsActivity.class).putExtra("STYLE_ID", "ink").putExtra("STYLE_NAME", "Ink");
        final FeedStyleDetailsActivity activity = open(FeedStyleDetailsActivity.class, intent);
        assertEquals(Arrays.asList(old), shown(activity));
        assertEquals("Ink", activity.getSupportActionBar().getTitle());

        String fresh = server.post(alice, "fresh", "ink", 48.85, 2.35);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.feed_details_list_refresh);
        // What a pull does: the spinner shows and the listener runs (the support layout has no shadow).
        refresh.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        FeedServer.waitFor(() -> activity.listAdapter.getItemCount() == 2);
        assertEquals(Arrays.asList(fresh, old), shown(activity));
        assertEquals(false, refresh.isRefreshing());
    }

    @Test
    public void styleListLoadsMoreAtTheEnd() throws Exception {
        for (int i = 0; i < 50; i++) server.post(alice, "post " + i, "ink", 48.85, 2.35);
        Intent intent = intent(FeedStyleDetailsActivity.class).putExtra("STYLE_ID", "ink").putExtra("STYLE_NAME", "Ink");
        final FeedStyleDetailsActivity activity = open(FeedStyleDetailsActivity.class, intent);
        assertEquals(48, activity.listAdapter.getItemCount());

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.feed_details_list);
        list.scrollToPosition(47);
        FeedServer.waitFor(() -> activity.listAdapter.getItemCount() == 50);
        assertEquals(50, new java.util.HashSet<>(shown(activity)).size());
    }
}
