package com.seltatia.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ngha.saman.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The galleries built on FeedBaseGalleryActivity, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedBaseGalleryActivityTest {
    private static final int[] IMAGES = {R.id.feed_image_1, R.id.feed_image_2, R.id.feed_image_3};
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

    /** Starts the gallery and waits for its first row. */
    private static <T extends FeedBaseGalleryActivity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.feed_gallery_list);
        FeedServer.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.feed_image_1) != null);
        return activity;
    }

    /** The images shown in the first row. */
    private static int firstRowCount(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.feed_gallery_list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        int shown = 0;
        for (int id : IMAGES) if (row.findViewById(id).getVisibility() == View.VISIBLE) shown++;
        return shown;
    }

    private static void tap(Activity activity, int slot) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.feed_gallery_list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(IMAGES[slot]).performClick();
    }

    @Test
    public void styleGalleryTapOpensTheStyleListAtThatPost() throws Exception {
        List<String> posts = new ArrayList<>();
        for (int i = 0; i < 6; i++) posts.add(0, server.post(alice, "post " + i, "ink", 48.85, 2.35));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedStyleGalleryActivity.class)
                .putExtra("STYLE_ID", "ink").putExtra("STYLE_NAME", "Ink");
        FeedStyleGalleryActivity gallery = open(FeedStyleGalleryActivity.class, intent);
        assertEquals("Ink", gallery.getSupportActionBar().getTitle());
        assertEquals(3, firstRowCount(gallery));

        tap(gallery, 2);
        Intent details = shadowOf(gallery).getNextStartedActivity();
        assertEquals(FeedStyleDetailsActivity.class.getName(), details.getComponent().getClassName());
        FeedStyleDetailsActivity list = FeedBaseDetailsActivityTest.open(FeedStyleDetailsActivity.class, details);
        assertEquals(posts, FeedBaseDetailsActivityTest.shown(list));
        RecyclerView view = (RecyclerView) list.findViewById(R.id.feed_details_list);
        FeedServer.waitFor(() -> ((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition() == 2);
    }

    @Test
    public void discoverGalleryTapOpensTheTrendingList() throws Exception {
        server.post(alice, "one", "ink", 48.85, 2.35);
        server.post(alice, "two", "sepia", 35.68, 139.69);
        FeedDiscoverGalleryActivity gallery = open(FeedDiscoverGalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedDiscoverGalleryActivity.class));
        assertEquals(2, firstRowCount(gallery));

        tap(gallery, 0);
        assertEquals(FeedDiscoverDetailsActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void locationGalleryShowsThePostsNearThePlace() throws Exception {
        String paris = server.post(alice, "paris", "ink", 48.85, 2.35);
        server.post(alice, "tokyo", "ink", 35.68, 139.69);
        Activity from = Robolectric.buildActivity(Activity.class).get();
        FeedForLocationGalleryActivity.start(from, 48.85, 2.35, "Paris");
        FeedForLocationGalleryActivity gallery = open(FeedForLocationGalleryActivity.class, shadowOf(from).getNextStartedActivity());
        assertEquals("Paris", gallery.getSupportActionBar().getTitle());
        assertEquals(1, firstRowCount(gallery));

        tap(gallery, 0);
        Intent details = shadowOf(gallery).getNextStartedActivity();
        FeedForLocationDetailsActivity list = FeedBaseDetailsActivityTest.open(FeedForLocationDetailsActivity.class, details);
        assertEquals(Arrays.asList(paris), FeedBaseDetailsActivityTest.shown(list));
    }
}
