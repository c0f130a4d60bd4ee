// Stand-in for Google Play Billing 1.x's BillingClient (not served on Maven Central): there is no Play store
// behind it, so it answers unpaid: no purchases, and a purchase flow that ends without a purchase. It lists the
// products it is asked for, each with a placeholder price (a test may set a product's price: setPriceForTest).
// Only a test's own call to setPurchasesForTest can make it report purchases. The async calls answer later on
// the main thread, never inside the call itself (callers subscribe to their subjects after the call returns).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    static final String DEFAULT_PRICE = "$0.99";

    private static List<Purchase> testPurchases = Collections.emptyList();
    private static final Map<String, String> testPrices = new HashMap<>();

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the purchases this stand-in reports from now on (null or empty = unpaid). */
    public static void setPurchasesForTest(List<Purchase> purchases) {
        testPurchases = purchases == null ? Collections.<Purchase>emptyList() : new ArrayList<>(purchases);
    }

    /** For tests only: the price listed for a product (null = the placeholder price again). */
    public static void setPriceForTest(String sku, String price) {
        if (price == null) {
            testPrices.remove(sku);
        } else {
            testPrices.put(sku, price);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(OK);
            }
        });
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        final List<Purchase> bought = new ArrayList<>();
        for (Purchase p : testPurchases) {
            if (p.getSku().equals(params.getSku())) {
                bought.add(p);
            }
        }
        // Without a purchase set by a test, the flow ends as if the user left it: not completed.
        final int code = bought.isEmpty() ? USER_CANCELED : OK;
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPurchasesUpdated(code, bought.isEmpty() ? null : bought);
                }
            });
        }
        return OK;
    }

    /** Lists each product asked for, in the order asked, with its price (the placeholder unless a test set one). */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            String price = testPrices.get(sku);
            details.add(new SkuDetails(sku, price == null ? DEFAULT_PRICE : price));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(OK, details);
            }
        });
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(OK, new ArrayList<>(testPurchases));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
