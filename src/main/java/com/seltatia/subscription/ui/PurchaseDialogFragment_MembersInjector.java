/*
 * Assigns the fragment's two injected fields from a pair of providers, calling get on each
 * provider every time injectMembers runs.
 */
package com.seltatia.subscription.ui;

import com.seltatia.subscription.BillingManager;
import com.seltatia.subscription.SubscriptionRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseDialogFragment_MembersInjector implements MembersInjector<PurchaseDialogFragment> {
  private final Provider<SubscriptionRepository> billingManagerProvider;

  private final Provider<BillingManager> skuRepositoryProvider;

  /**
   * The asserts reject null providers only when assertions are enabled; otherwise a null provider
   * fails later, inside injectMembers.
   */
  public PurchaseDialogFragment_MembersInjector(Provider<SubscriptionRepository> billingManagerProvider, Provider<BillingManager> skuRepositoryProvider) {
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;
    assert skuRepositoryProvider != null;
    this.skuRepositoryProvider = skuRepositoryProvider;
  }

  @Override
  public void injectMembers(PurchaseDialogFragment instance) {
    // A null fragment is reported with an explicit NullPointerException before any provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.billingManager = billingManagerProvider.get();
    instance.skuRepository = skuRepositoryProvider.get();
  }

  /**
   * Static factory that DaggerPurchaseDialogComponent.initialize uses.
   */
  public static MembersInjector<PurchaseDialogFragment> create(Provider<SubscriptionRepository> billingManagerProvider, Provider<BillingManager> skuRepositoryProvider) {
    return new PurchaseDialogFragment_MembersInjector(billingManagerProvider, skuRepositoryProvider);
  }
}
