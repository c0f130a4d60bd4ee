/*
 * Supplies a SubscriptionCache on each get() by passing the FeedCache from its provider to
 * SubscriptionModule.provideSubscriptionCache. Preconditions.checkNotNull turns a null result into
 * a NullPointerException with the message shown. The constructor's null asserts run only when
 * assertions are enabled.
 */
package com.seltatia.subscription;

import com.seltatia.cache.FeedCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSubscriptionCacheFactory implements Factory<SubscriptionCache> {
  private final SubscriptionModule module;

  private final Provider<FeedCache> cacheProvider;

  public ProvideSubscriptionCacheFactory(SubscriptionModule module, Provider<FeedCache> cacheProvider) {
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public SubscriptionCache get() {
    return Preconditions.checkNotNull(
        module.provideSubscriptionCache(cacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscriptionCache> create(SubscriptionModule module, Provider<FeedCache> cacheProvider) {
    return new ProvideSubscriptionCacheFactory(module, cacheProvider);
  }
}
