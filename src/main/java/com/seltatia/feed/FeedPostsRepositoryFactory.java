/*
 * Supplies the shared PostCache on each get() call. It reads the keyed store from cacheProvider,
 * passes it to FeedModule.provideFeedPostsRepository, and rejects a null result with a
 * NullPointerException.
 */
package com.seltatia.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedPostsRepositoryFactory implements Factory<PostCache> {
  private final FeedModule module;

  private final Provider<com.seltatia.cache.FeedCache> cacheProvider;

  public FeedPostsRepositoryFactory(FeedModule module, Provider<com.seltatia.cache.FeedCache> cacheProvider) {  
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override 
  public PostCache get() {  
    // cacheProvider is read on every call, so a different keyed store would give a different
    // PostCache.
    return Preconditions.checkNotNull(
        module.provideFeedPostsRepository(cacheProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostCache> create(FeedModule module, Provider<com.seltatia.cache.FeedCache> cacheProvider) {  
    return new FeedPostsRepositoryFactory(module, cacheProvider);
  }
}
