package com.seltatia.store.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.feed.ui.FeedServer;
import com.seltatia.feed.ui.FeedStyleDetailsActivity;
import com.seltatia.styles.cache.StyleCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/** A store style's screen: its details, Get/Remove, and the feed posts made with it. */
@RunWith(RobolectricTestRunner.class)
// A common phone's screen: the posts list sits below the style's image and buttons.
@Config(qualifiers = "w360dp-h740dp")
public class StoreStyleActivityTest {
    private FeedServer server;

    @Before
    public void seed() throws Exception {
        server = new FeedServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static StoreStyleActivity open(String styleId) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        StoreStyleActivity.start(caller, styleId);
        return Robolectric.buildActivity(StoreStyleActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheStyleAndItsPostsAndOpensAPost() throws Exception {
        Map<?, ?> alice = server.user("alice");
        server.post(alice, "first", "ember", 48.85, 2.35);
        String latest = server.post(alice, "second", "ember", 48.85, 2.35);
        FeedServer.signIn(server.user("bob"), "bob");

        StoreStyleActivity activity = open("ember");
        RecyclerView posts = (RecyclerView) activity.findViewById(R.id.list);
        // A header and one row of two posts, then the list's progress row.
        FeedServer.waitFor(() -> posts.getAdapter().getItemCount() == 3 && posts.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Ember", activity.styleTitle.getText().toString());
        assertEquals("Glowing coals", activity.styleSubtitle.getText().toString());
        assertEquals("Ember on the feed", ((TextView) posts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.feed_subtitle_text)).getText().toString());

        click(posts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.feed_image_1));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedStyleDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("ember", details.getStringExtra("STYLE_ID"));
        assertEquals("Ember", details.getStringExtra("STYLE_NAME"));
    }

    @Test
    public void getAndRemoveChangeMyStyles() throws Exception {
        StoreStyleActivity activity = open("neon");
        FeedServer.waitFor(() -> "Neon".equals(activity.styleTitle.getText().toString()));
        StyleCache myStyles = PrismaApplication.getAppComponent(activity).styleCache();
        assertEquals(View.VISIBLE, activity.getButton.getVisibility());
        assertEquals(View.GONE, activity.removeButton.getVisibility());

        click(activity.getButton);
        assertTrue(myStyles.containsId("neon"));
        assertEquals(View.GONE, activity.getButton.getVisibility());
        assertEquals(View.VISIBLE, activity.removeButton.getVisibility());

        click(activity.removeButton);
        assertFalse(myStyles.containsId("neon"));
        assertEquals(View.VISIBLE, activity.getButton.getVisibility());
    }
}
