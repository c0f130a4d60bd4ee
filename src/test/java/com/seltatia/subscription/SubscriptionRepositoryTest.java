package com.seltatia.subscription;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.ngha.saman.R;
import com.seltatia.styles.StyleJobs;
import com.seltatia.styles.ui.StylesActivity;
import com.seltatia.styles.ui.StylesScreen;
import com.seltatia.subscription.SubscriptionStatus.SubscriptionState;
import com.seltatia.subscription.ui.PurchaseDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import server.StandInServer;

/** The restore the styles screen runs at its start: the store's purchases, then the server's status. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionRepositoryTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(8080);
        server.setSubscribed(true);
    }

    @After
    public void stopServer() {
        StylesScreen.close();
        BillingClient.setPurchasesForTest(null);
        server.stop();
    }

    @Test
    public void aStorePurchaseIsRestoredAtStartAndTheStatusIsKept() throws Exception {
        BillingClient.setPurchasesForTest(Collections.singletonList(new Purchase("highres_month", "token-2")));
        StylesScreen.open(true);
        StyleJobs.await(() -> cache().getStatus().getState() == SubscriptionState.PURCHASED);
        assertEquals(Collections.singletonList("token-2"), server.iapTokens());
        assertEquals(0, server.iapCancels());
    }

    @Test
    public void withoutAStorePurchaseTheStartCancelsTheServersSubscription() throws Exception {
        StylesActivity styles = StylesScreen.open(true);
        StyleJobs.await(() -> server.iapCancels() == 1);
        styles.findViewById(R.id.hq_mode_button).performClick();
        StyleJobs.await(() -> styles.getSupportFragmentManager().findFragmentByTag("purchase") instanceof PurchaseDialogFragment);
        assertEquals(SubscriptionState.NOTPURCHASED, cache().getStatus().getState());
    }

    private static SubscriptionCache cache() {
        return new SubscriptionModule().provideSubscriptionCache(StyleJobs.app().feedCache());
    }
}
