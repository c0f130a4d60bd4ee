package com.seltatia.store.mystyles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.feed.ui.FeedServer;
import com.seltatia.styles.StyleJobs;
import com.seltatia.styles.model.Style;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My styles: the user's styles in their order, dragged into a new order, removed, and the way to the removed ones. */
@RunWith(RobolectricTestRunner.class)
// A phone tall enough for the header row and all six styles.
@Config(qualifiers = "w360dp-h740dp")
public class MyStylesActivityTest {
    private FeedServer server;

    @Before
    public void seed() throws Exception {
        server = new FeedServer();
        // As at the app's start: the public styles become my styles.
        StyleJobs.styleRepository().refresh();
        FeedServer.waitFor(() -> myStyles().size() == 6);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static List<String> myStyles() {
        List<String> ids = new ArrayList<>();
        for (Style style : PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication()).styleCache().getStyles()) ids.add(style.id);
        return ids;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the row's drag handle and moves the finger by the given number of rows (down when positive), then lets go. */
    private static void drag(RecyclerView list, int position, int rows) {
        View handle = row(list, position).findViewById(R.id.action_button_drag);
        Rect at = new Rect();
        handle.getDrawingRect(at);
        list.offsetDescendantRectToMyCoords(handle, at);
        float x = at.centerX(), y = at.centerY(), height = row(list, position).getHeight();
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= Math.abs(rows) * 4; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + Math.signum(rows) * (step * height / 4 + 1), 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + Math.signum(rows) * (Math.abs(rows) * height + 1), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.style_title)).getText().toString();
    }

    @Test
    public void reordersByDragAndRemoves() throws Exception {
        assertEquals(Arrays.asList("ink", "sepia", "forest", "ocean", "ember", "neon"), myStyles());
        MyStylesActivity activity = Robolectric.buildActivity(MyStylesActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.style_list);
        // The show-removed row, six styles, the list's progress row.
        FeedServer.waitFor(() -> list.getAdapter().getItemCount() == 8 && list.findViewHolderForAdapterPosition(6) != null);
        assertEquals("Ink", title(list, 1));

        drag(list, 1, 2);
        assertEquals("Ink", title(list, 3));
        assertEquals(Arrays.asList("sepia", "forest", "ink", "ocean", "ember", "neon"), myStyles());

        click(row(list, 2).findViewById(R.id.action_button_remove));
        assertEquals(Arrays.asList("sepia", "ink", "ocean", "ember", "neon"), myStyles());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.action_button_get).getVisibility());

        // The removed row stays in the list, and dragging it or past it leaves the styles' order as shown.
        drag(list, 2, 1);
        drag(list, 4, -1);
        assertEquals("Ocean", title(list, 3));
        assertEquals("Forest", title(list, 4));
        assertEquals(Arrays.asList("sepia", "ink", "ocean", "ember", "neon"), myStyles());

        // Two removed rows trade places, then a style passes both: the styles keep the order shown.
        click(row(list, 3).findViewById(R.id.action_button_remove));
        drag(list, 3, 1);
        drag(list, 5, -2);
        assertEquals("Ember", title(list, 3));
        assertEquals(Arrays.asList("sepia", "ink", "ember", "neon"), myStyles());
    }
}
