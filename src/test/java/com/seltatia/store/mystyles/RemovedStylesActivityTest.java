package com.seltatia.store.mystyles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.feed.ui.FeedServer;
import com.seltatia.styles.StyleJobs;
import com.seltatia.styles.cache.StyleCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Removed styles, reached from my styles' first row, loaded from the server stand-in and restored. */
@RunWith(RobolectricTestRunner.class)
public class RemovedStylesActivityTest {
    private FeedServer server;

    @Before
    public void seed() throws Exception {
        server = new FeedServer();
        StyleJobs.styleRepository().refresh();
        StyleCache myStyles = PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication()).styleCache();
        FeedServer.waitFor(() -> myStyles.getStyles().size() == 6);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsRemovedStylesAndRestoresOne() throws Exception {
        StyleCache myStyles = PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication()).styleCache();
        myStyles.removeStyle(myStyles.getStyle("forest"));
        myStyles.removeStyle(myStyles.getStyle("ocean"));

        MyStylesActivity mine = Robolectric.buildActivity(MyStylesActivity.class).setup().get();
        RecyclerView mineList = (RecyclerView) mine.findViewById(R.id.style_list);
        FeedServer.waitFor(() -> mineList.findViewHolderForAdapterPosition(0) != null);
        mineList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.show_removed_styles).performClick();
        // ButterKnife takes the next tap (in any test) only once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(RemovedStylesActivity.class.getName(), intent.getComponent().getClassName());

        RemovedStylesActivity removed = Robolectric.buildActivity(RemovedStylesActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) removed.findViewById(R.id.style_list);
        // Most recently removed first, then the list's progress row.
        FeedServer.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Ocean", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.style_title)).getText().toString());
        assertEquals("Forest", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.style_title)).getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.action_button_get).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("forest", myStyles.getStyles().get(0).id);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("ocean", myStyles.getRemovedIds().get(0));
        assertEquals(1, myStyles.getRemovedIds().size());
    }
}
