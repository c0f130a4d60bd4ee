package com.seltatia.styles.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ngha.saman.R;
import com.seltatia.store.ui.StoreActivity;
import com.seltatia.styles.StyleJobs;
import com.seltatia.subscription.ui.PurchaseDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StylesActivityTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(8080);
    }

    @After
    public void stopServer() {
        StylesScreen.close();
        server.stop();
    }

    @Test
    public void stripShowsTheStoreRowThenMyStylesAndTheStoreRowOpensTheStore() throws Exception {
        StylesActivity styles = StylesScreen.open(false);
        RecyclerView list = (RecyclerView) styles.findViewById(R.id.styles_list);
        assertEquals(8, list.getAdapter().getItemCount());
        TextView first = (TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.style_name);
        assertEquals("Dusk", first.getText().toString());

        StylesScreen.tap(styles, 0);
        assertEquals(StoreActivity.class.getName(), shadowOf(styles).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void applyingAStyleShowsProgressThenTheResult() throws Exception {
        StylesActivity styles = StylesScreen.open(false);
        StylesScreen.tap(styles, 1);
        assertEquals(View.VISIBLE, styles.findViewById(R.id.progress_layout).getVisibility());
        assertEquals(View.GONE, styles.findViewById(R.id.processed_image).getVisibility());

        StylesScreen.await(() -> styles.findViewById(R.id.processed_image).getVisibility() == View.VISIBLE);
        // The progress fades out.
        StylesScreen.await(() -> styles.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, styles.findViewById(R.id.share_prisma).getVisibility());
    }

    @Test
    public void highQualityForAnUnsubscribedUserOpensThePurchaseDialog() throws Exception {
        StylesActivity styles = StylesScreen.open(true);
        View hq = styles.findViewById(R.id.hq_mode_button);
        assertEquals(View.VISIBLE, hq.getVisibility());
        hq.performClick();
        StyleJobs.await(() -> styles.getSupportFragmentManager().findFragmentByTag("purchase") instanceof PurchaseDialogFragment);
    }
}
