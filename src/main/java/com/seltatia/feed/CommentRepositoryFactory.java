/*
 * Supplies the CommentStore on each get() call. It reads the keyed store from cacheProvider, hands
 * it to FeedModule.provideCommentRepository, and rejects a null result with a NullPointerException
 * carrying the message below.
 */
package com.seltatia.feed;

import com.seltatia.feed.comments.CommentStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentRepositoryFactory implements Factory<CommentStore> {
  private final FeedModule module;

  private final Provider<com.seltatia.cache.FeedCache> cacheProvider;

  public CommentRepositoryFactory(FeedModule module, Provider<com.seltatia.cache.FeedCache> cacheProvider) {  
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override 
  public CommentStore get() {  
    return Preconditions.checkNotNull(
        module.provideCommentRepository(cacheProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory on every call; the provider is only read later, inside get().
   */
  public static Factory<CommentStore> create(FeedModule module, Provider<com.seltatia.cache.FeedCache> cacheProvider) {  
    return new CommentRepositoryFactory(module, cacheProvider);
  }
}
