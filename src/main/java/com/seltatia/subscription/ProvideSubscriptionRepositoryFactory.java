/*
 * Supplies a SubscriptionRepository on each get() by handing the cache, IAP client and billing
 * manager from their providers to SubscriptionModule.provideSubscriptionRepository.
 * Preconditions.checkNotNull turns a null result into a NullPointerException with the message
 * shown. The constructor's null asserts run only when assertions are enabled.
 */
package com.seltatia.subscription;

import com.seltatia.api2.IapApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSubscriptionRepositoryFactory implements Factory<SubscriptionRepository> {
  private final SubscriptionModule module;

  private final Provider<SubscriptionCache> cacheProvider;

  private final Provider<IapApi> storageProvider;

  private final Provider<BillingManager> managerProvider;

  public ProvideSubscriptionRepositoryFactory(SubscriptionModule module, Provider<SubscriptionCache> cacheProvider, Provider<IapApi> storageProvider, Provider<BillingManager> managerProvider) {
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public SubscriptionRepository get() {
    // The three providers are read in this order on every get(), so each repository receives
    // whatever instances those providers return at that moment.
    return Preconditions.checkNotNull(
        module.provideSubscriptionRepository(cacheProvider.get(), storageProvider.get(), managerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscriptionRepository> create(SubscriptionModule module, Provider<SubscriptionCache> cacheProvider, Provider<IapApi> storageProvider, Provider<BillingManager> managerProvider) {
    return new ProvideSubscriptionRepositoryFactory(module, cacheProvider, storageProvider, managerProvider);
  }
}
