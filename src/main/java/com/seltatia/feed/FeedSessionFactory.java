/*
 * Supplies this package's FeedCache session object on each get() call. It resolves the keyed store
 * from cacheProvider and passes it to FeedModule.provideFeedSession, with a null result rejected.
 */
package com.seltatia.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedSessionFactory implements Factory<FeedCache> {
  private final FeedModule module;

  private final Provider<com.seltatia.cache.FeedCache> cacheProvider;

  public FeedSessionFactory(FeedModule module, Provider<com.seltatia.cache.FeedCache> cacheProvider) {  
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override 
  public FeedCache get() {  
    // The provider supplies com.seltatia.cache.FeedCache, while get() returns
    // com.seltatia.feed.FeedCache, two distinct types.
    return Preconditions.checkNotNull(
        module.provideFeedSession(cacheProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedCache> create(FeedModule module, Provider<com.seltatia.cache.FeedCache> cacheProvider) {  
    return new FeedSessionFactory(module, cacheProvider);
  }
}
