package com.seltatia.styles.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.ngha.saman.R;
import com.seltatia.feed.newpost.FeedNewPostActivity;
import com.seltatia.store.ui.StoreActivity;
import com.seltatia.styles.StyleJobs;
import com.seltatia.subscription.ui.PurchaseDialogFragment;
import com.seltatia.widgets.AlphaImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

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
        BillingClient.setPurchasesForTest(null);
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
    public void theBlendingHintShowsAndADragBlendsTheResultWithThePhoto() throws Exception {
        StylesActivity styles = StylesScreen.open(false);
        StylesScreen.applyStyle(styles, 1);
        ViewGroup root = (ViewGroup) styles.findViewById(R.id.styles_root_view);
        View hint = root.getChildAt(root.getChildCount() - 1);
        assertTrue(hint instanceof BlendingHint);
        hint.findViewById(R.id.blending_hint_close).performClick();
        StylesScreen.await(() -> hint.getParent() == null);

        View gestures = styles.findViewById(R.id.style_gesture_view);
        gestures.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 300, 0));
        gestures.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 140, 300, 0));

        int alpha = ((AlphaImageView) styles.findViewById(R.id.processed_image)).getImageAlpha();
        assertTrue(alpha > 0 && alpha < 255);
        assertEquals(alpha * 100 / 255 + "%", ((TextView) styles.findViewById(R.id.alpha_text)).getText().toString());
    }

    @Test
    public void withAFigureFoundTheSegmentationButtonMasksTheResult() throws Exception {
        StyleJobs.modelCache().refresh("segmentation_offline");
        StylesActivity styles = StylesScreen.open(false);
        StylesScreen.applyStyle(styles, 1);
        View segmentation = styles.findViewById(R.id.segmentation_image);
        assertEquals(View.VISIBLE, segmentation.getVisibility());

        segmentation.performClick();
        AlphaImageView result = (AlphaImageView) styles.findViewById(R.id.processed_image);
        StylesScreen.await(result::hasMask);
        assertEquals(View.VISIBLE, result.getVisibility());
    }

    @Test
    public void shareSavesTheResultAndOpensTheNewPostWithTheFileAndStyle() throws Exception {
        StylesActivity styles = StylesScreen.open(false);
        StylesScreen.applyStyle(styles, 1);
        styles.findViewById(R.id.share_prisma).performClick();

        Intent[] post = new Intent[1];
        StylesScreen.await(() -> (post[0] = shadowOf(styles).getNextStartedActivity()) != null);
        assertEquals(FeedNewPostActivity.class.getName(), post[0].getComponent().getClassName());
        assertEquals("dusk", post[0].getStringExtra("style_id"));
        assertTrue(new File(post[0].getStringExtra("image_path")).length() > 0);
    }

    @Test
    public void highQualityForAnUnsubscribedUserOpensThePurchaseDialog() throws Exception {
        StylesActivity styles = StylesScreen.open(true);
        View hq = styles.findViewById(R.id.hq_mode_button);
        assertEquals(View.VISIBLE, hq.getVisibility());
        hq.performClick();
        StyleJobs.await(() -> styles.getSupportFragmentManager().findFragmentByTag("purchase") instanceof PurchaseDialogFragment);
    }

    @Test
    public void withBannerAdsAnUnsubscribedUserSeesRemoveAdsWhichOpensThePurchaseDialog() throws Exception {
        StyleJobs.app().preferenceStore().putString("ads_type", "banner");
        StylesActivity styles = StylesScreen.open(true);
        View removeAds = styles.findViewById(R.id.remove_ads_button);
        StylesScreen.await(() -> removeAds.getVisibility() == View.VISIBLE);

        removeAds.performClick();
        StylesScreen.await(() -> styles.getSupportFragmentManager().findFragmentByTag("purchase") instanceof PurchaseDialogFragment);
    }

    @Test
    public void withBannerAdsASubscribedUserSeesNoRemoveAds() throws Exception {
        StyleJobs.app().preferenceStore().putString("ads_type", "banner");
        server.setSubscribed(true);
        // The store reports the subscription too; without it the screen's start cancels the server's.
        BillingClient.setPurchasesForTest(Collections.singletonList(new Purchase("highres_month", "token-1")));
        StylesActivity styles = StylesScreen.open(true);
        boolean[] purchased = new boolean[1];
        StylesScreen.await(() -> {
            styles.purchaseManager.syncStatus(() -> purchased[0] = true, () -> { });
            return purchased[0];
        });
        StylesScreen.applyStyle(styles, 1);
        assertEquals(View.GONE, styles.findViewById(R.id.remove_ads_button).getVisibility());
    }

    @Test
    public void aStyleLongPressedAndDroppedOnTheTrashIsRemoved() throws Exception {
        StylesActivity styles = StylesScreen.open(false);
        RecyclerView list = (RecyclerView) styles.findViewById(R.id.styles_list);
        View item = list.findViewHolderForAdapterPosition(3).itemView;
        float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View trash = styles.findViewById(R.id.remove_style_area);
        float tx = trash.getX() + trash.getWidth() / 2f, ty = trash.getY() + trash.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_MOVE, tx, ty, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 1200, MotionEvent.ACTION_UP, tx, ty, 0));
        StylesScreen.await(() -> list.getAdapter().getItemCount() == 7);
    }
}
