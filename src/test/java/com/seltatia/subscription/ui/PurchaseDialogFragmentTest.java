package com.seltatia.subscription.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ngha.saman.R;
import com.seltatia.styles.StyleJobs;
import com.seltatia.styles.ui.StylesActivity;
import com.seltatia.styles.ui.StylesScreen;
import com.seltatia.subscription.SubscriptionModule;
import com.seltatia.subscription.SubscriptionStatus.SubscriptionState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PurchaseDialogFragmentTest {
    private StandInServer server;
    private StylesActivity styles;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(8080);
    }

    @After
    public void stopServer() {
        StylesScreen.close();
        BillingClient.setPurchasesForTest(null);
        BillingClient.setPriceForTest("highres_month", null);
        BillingClient.setPriceForTest("highres_year", null);
        server.stop();
    }

    @Test
    public void theDialogShowsBothPlansWithTheStorePrices() throws Exception {
        BillingClient.setPriceForTest("highres_month", "$4.99");
        BillingClient.setPriceForTest("highres_year", "$29.00");
        PurchaseDialogFragment dialog = openDialog();
        StyleJobs.await(() -> text(dialog, R.id.purchase_button_month).equals("$4.99 per month"));
        assertEquals("$29 per year", text(dialog, R.id.purchase_button_year));
        assertEquals("Subscription renews automatically at $4.99 per month", text(dialog, R.id.auto_renewal));
    }

    @Test
    public void buyingWithoutAStorePurchaseEndsCancelledAndTheDialogStays() throws Exception {
        PurchaseDialogFragment dialog = openDialog();
        dialog.getView().findViewById(R.id.purchase_button_month).performClick();
        StyleJobs.await(() -> logged("premium_month_canceled"));
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(server.iapTokens().isEmpty());
        assertEquals(SubscriptionState.NOTPURCHASED, cachedState());
    }

    @Test
    public void aPurchaseTheStoreReportsIsSentToTheServerAndEndsTheDialog() throws Exception {
        PurchaseDialogFragment dialog = openDialog();
        BillingClient.setPurchasesForTest(Collections.singletonList(new Purchase("highres_year", "token-1")));
        server.setSubscribed(true);
        dialog.getView().findViewById(R.id.purchase_button_year).performClick();
        StyleJobs.await(() -> styles.getSupportFragmentManager().findFragmentByTag("purchase") == null);
        assertEquals(Collections.singletonList("token-1"), server.iapTokens());
        assertEquals(SubscriptionState.PURCHASED, cachedState());
        assertTrue(logged("premium_year_purchased"));
    }

    @Test
    public void termsAndPrivacyOpenTheirPages() throws Exception {
        PurchaseDialogFragment dialog = openDialog();
        dialog.getView().findViewById(R.id.subscription_terms).performClick();
        assertEquals(server.url() + "terms", viewed());
        dialog.getView().findViewById(R.id.subscription_policy).performClick();
        assertEquals(server.url() + "privacy", viewed());
    }

    /** The styles screen with billing, its high-quality button tapped by an unsubscribed user. */
    private PurchaseDialogFragment openDialog() throws Exception {
        styles = StylesScreen.open(true);
        styles.findViewById(R.id.hq_mode_button).performClick();
        PurchaseDialogFragment[] dialog = new PurchaseDialogFragment[1];
        StyleJobs.await(() -> (dialog[0] = (PurchaseDialogFragment) styles.getSupportFragmentManager()
                .findFragmentByTag("purchase")) != null && dialog[0].getView() != null);
        return dialog[0];
    }

    private static String text(PurchaseDialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    private String viewed() {
        Intent started;
        do {
            started = shadowOf(styles).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(started.getAction()));
        return started.getDataString();
    }

    private static boolean logged(String name) {
        for (FirebaseAnalytics.LoggedEvent event : FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents()) {
            if (event.name.equals(name)) return true;
        }
        return false;
    }

    private static SubscriptionState cachedState() {
        return new SubscriptionModule().provideSubscriptionCache(StyleJobs.app().feedCache()).getStatus().getState();
    }
}
