package com.seltatia.store.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ngha.saman.R;
import com.seltatia.feed.ui.FeedServer;
import com.seltatia.store.collections.StoreItemActivity;
import com.seltatia.store.collections.StoreStyleActivity;
import com.seltatia.store.mystyles.MyStylesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The store home against the server stand-in: its sections and where their taps lead. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {
    private FeedServer server;

    @Before
    public void seed() throws Exception {
        server = new FeedServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap; ButterKnife's click listeners take the next one (in any test) only after the main looper has run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsFeaturedStylesAndCollectionsAndOpensThemAndMyStyles() throws Exception {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        RecyclerView list = (RecyclerView) store.findViewById(R.id.store_items_list);
        // The three sections, then the list's progress row.
        FeedServer.waitFor(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(2) != null);

        ViewPager featured = (ViewPager) row(list, 0).findViewById(R.id.featured_collections_pager);
        assertEquals(2, featured.getAdapter().getCount());
        assertEquals("Classics", ((TextView) featured.getChildAt(0).findViewById(R.id.collection_title)).getText().toString());
        click(featured.getChildAt(0));
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(StoreItemActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("classics", next.getStringExtra("store_item_id"));
        assertEquals("COLLECTION", next.getStringExtra("type"));

        View styles = row(list, 1);
        assertEquals("All styles", ((TextView) styles.findViewById(R.id.store_item_name)).getText().toString());
        RecyclerView styleList = (RecyclerView) styles.findViewById(R.id.store_item_list);
        assertEquals(6, styleList.getAdapter().getItemCount());
        click(styleList.findViewHolderForAdapterPosition(1).itemView);
        next = shadowOf(store).getNextStartedActivity();
        assertEquals(StoreStyleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sepia", next.getStringExtra("STYLE_ID"));
        click(styles.findViewById(R.id.more_button));
        next = shadowOf(store).getNextStartedActivity();
        assertEquals("styles", next.getStringExtra("store_item_id"));
        assertEquals("STORE_ITEM", next.getStringExtra("type"));

        View collections = row(list, 2);
        assertEquals("Collections", ((TextView) collections.findViewById(R.id.store_item_name)).getText().toString());
        RecyclerView collectionList = (RecyclerView) collections.findViewById(R.id.store_item_list);
        click(collectionList.findViewHolderForAdapterPosition(1).itemView);
        next = shadowOf(store).getNextStartedActivity();
        assertEquals("colours", next.getStringExtra("store_item_id"));
        assertEquals("COLLECTION", next.getStringExtra("type"));

        shadowOf(store).clickMenuItem(R.id.action_my_styles);
        assertEquals(MyStylesActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
    }
}
