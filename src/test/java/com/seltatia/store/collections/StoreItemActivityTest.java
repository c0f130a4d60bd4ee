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
import com.seltatia.styles.cache.StyleCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A store collection or block opened as the store's rows open it, with Get/Remove on its styles. */
@RunWith(RobolectricTestRunner.class)
public class StoreItemActivityTest {
    private FeedServer server;

    @Before
    public void seed() throws Exception {
        server = new FeedServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the item the way StoreItemActivity.start does and waits for its rows. */
    private static StoreItemActivity open(String id, StoreItemActivity.ItemType type, int rows) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        StoreItemActivity.start(caller, id, type);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        StoreItemActivity activity = Robolectric.buildActivity(StoreItemActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.style_list);
        FeedServer.waitFor(() -> list.getAdapter().getItemCount() == rows + 1 && list.findViewHolderForAdapterPosition(0) != null);
        return activity;
    }

    private static View row(StoreItemActivity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.style_list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap; ButterKnife's click listeners take the next one only after the main looper has run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void collectionListsItsStylesAndGetsAndRemovesOne() throws Exception {
        StoreItemActivity activity = open("colours", StoreItemActivity.ItemType.COLLECTION, 3);
        assertEquals("Colours", activity.toolbar.getTitle().toString());
        View ocean = row(activity, 0);
        assertEquals("Ocean", ((TextView) ocean.findViewById(R.id.style_title)).getText().toString());
        StyleCache myStyles = PrismaApplication.getAppComponent(activity).styleCache();
        assertFalse(myStyles.containsId("ocean"));

        click(ocean.findViewById(R.id.action_button_get));
        assertTrue(myStyles.containsId("ocean"));
        assertEquals(View.GONE, ocean.findViewById(R.id.action_button_get).getVisibility());
        assertEquals(View.VISIBLE, ocean.findViewById(R.id.action_button_remove).getVisibility());

        click(ocean.findViewById(R.id.action_button_remove));
        assertFalse(myStyles.containsId("ocean"));
        assertEquals(View.VISIBLE, ocean.findViewById(R.id.action_button_get).getVisibility());

        click(ocean.findViewById(R.id.style_image));
        Intent style = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreStyleActivity.class.getName(), style.getComponent().getClassName());
        assertEquals("ocean", style.getStringExtra("STYLE_ID"));
    }

    @Test
    public void storeBlockListsAllItsStyles() throws Exception {
        StoreItemActivity activity = open("styles", StoreItemActivity.ItemType.STORE_ITEM, 6);
        assertEquals("All styles", activity.toolbar.getTitle().toString());
        assertEquals("Ink", ((TextView) row(activity, 0).findViewById(R.id.style_title)).getText().toString());
    }
}
