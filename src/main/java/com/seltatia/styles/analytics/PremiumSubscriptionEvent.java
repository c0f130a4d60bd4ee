/*
 * Names an analytics event after a subscription plan and a purchase result as "premium_" + plan +
 * "_" + result, using each value's toString unchanged.
 */
package com.seltatia.styles.analytics;

import com.seltatia.analytics.core.BaseEvent;
import com.seltatia.subscription.BillingManager;
import com.seltatia.subscription.SubscriptionRepository;

public class PremiumSubscriptionEvent extends BaseEvent {

    public PremiumSubscriptionEvent(BillingManager.SubscriptionPlan plan, SubscriptionRepository.PurchaseResult result) {
        super("premium_" + plan.toString() + "_" + result.toString());

    }
}
