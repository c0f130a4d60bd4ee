// Stand-in for Google Play Billing 1.x's PurchasesUpdatedListener (not served on Maven Central).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
