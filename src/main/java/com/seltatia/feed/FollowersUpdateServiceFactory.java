/*
 * Supplies the FollowStateCache on each get() call. It resolves the keyed store from
 * cacheProvider, hands it to FeedModule.provideFollowersUpdateService, and turns a null result
 * into a NullPointerException carrying the message below.
 */
package com.seltatia.feed;

import com.seltatia.feed.followers.FollowStateCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowersUpdateServiceFactory implements Factory<FollowStateCache> {
  private final FeedModule module;

  private final Provider<com.seltatia.cache.FeedCache> cacheProvider;

  public FollowersUpdateServiceFactory(FeedModule module, Provider<com.seltatia.cache.FeedCache> cacheProvider) {  
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override 
  public FollowStateCache get() {  
    // The module returns the keyed store's entry for followers_update_service, so repeated calls
    // return whatever that store holds for that key.
    return Preconditions.checkNotNull(
        module.provideFollowersUpdateService(cacheProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FollowStateCache> create(FeedModule module, Provider<com.seltatia.cache.FeedCache> cacheProvider) {  
    return new FollowersUpdateServiceFactory(module, cacheProvider);
  }
}
