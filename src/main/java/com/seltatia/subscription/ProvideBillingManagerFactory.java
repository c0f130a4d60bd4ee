/*
 * Supplies a BillingManager on each get() by passing the application from its provider to
 * SubscriptionModule.provideBillingManager. Preconditions.checkNotNull rejects a null result with
 * a NullPointerException carrying the message shown. The constructor asserts guard against null
 * dependencies, but they run only when assertions are enabled.
 */
package com.seltatia.subscription;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideBillingManagerFactory implements Factory<BillingManager> {
  private final SubscriptionModule module;

  private final Provider<Application> applicationProvider;

  public ProvideBillingManagerFactory(SubscriptionModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BillingManager get() {
    return Preconditions.checkNotNull(
        module.provideBillingManager(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillingManager> create(SubscriptionModule module, Provider<Application> applicationProvider) {
    return new ProvideBillingManagerFactory(module, applicationProvider);
  }
}
