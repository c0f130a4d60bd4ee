/*
 * Holds one SubscriptionStatus in memory, starting as not purchased so that getStatus has a value
 * before any fetch.
 */
package com.seltatia.subscription;

public class SubscriptionCache {
    private SubscriptionStatus status = SubscriptionStatus.notPurchased();

    public SubscriptionStatus getStatus() {
        return status;
    }

    public void setStatus(SubscriptionStatus status) {
        this.status = status;
    }
}
