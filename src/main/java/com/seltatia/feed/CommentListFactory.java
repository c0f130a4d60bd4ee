/*
 * Supplies the comment list cache on each get() call. It reads the keyed store from cacheProvider,
 * passes it to FeedModule.provideCommentList, and null-checks what comes back. A null from the
 * module therefore fails here with a NullPointerException instead of reaching the caller.
 */
package com.seltatia.feed;

import com.seltatia.feed.comments.CommentListCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentListFactory implements Factory<CommentListCache> {
  private final FeedModule module;

  private final Provider<com.seltatia.cache.FeedCache> cacheProvider;

  public CommentListFactory(FeedModule module, Provider<com.seltatia.cache.FeedCache> cacheProvider) {  
    // These asserts run only when the JVM enables assertions. Otherwise a null argument is stored
    // and only fails, with a NullPointerException, on the first get().
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override 
  public CommentListCache get() {  
    return Preconditions.checkNotNull(
        module.provideCommentList(cacheProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommentListCache> create(FeedModule module, Provider<com.seltatia.cache.FeedCache> cacheProvider) {  
    return new CommentListFactory(module, cacheProvider);
  }
}
