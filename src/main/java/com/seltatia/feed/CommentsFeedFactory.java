/*
 * Assembles a CommentRepository from five dependencies. Each dependency comes from its own
 * Provider and is passed to FeedModule.provideCommentsFeed. All five providers are resolved again
 * on every get(), so each call uses whatever instances those providers hand out at that moment. A
 * null result from the module is turned into a NullPointerException before it can escape.
 */
package com.seltatia.feed;

import com.seltatia.api2.CommentApi;
import com.seltatia.feed.comments.CommentListCache;
import com.seltatia.feed.comments.CommentRepository;
import com.seltatia.feed.comments.CommentStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentsFeedFactory implements Factory<CommentRepository> {
  private final FeedModule module;

  /**
   * Supplies the CommentApi, which goes first in the provideCommentsFeed call.
   */
  private final Provider<CommentApi> viewStateProvider;

  private final Provider<CommentListCache> commentListProvider;

  private final Provider<CommentStore> commentRepositoryProvider;

  private final Provider<PostCache> postCacheProvider;

  private final Provider<FeedRepository> feedProvider;

  public CommentsFeedFactory(FeedModule module, Provider<CommentApi> viewStateProvider, Provider<CommentListCache> commentListProvider, Provider<CommentStore> commentRepositoryProvider, Provider<PostCache> postCacheProvider, Provider<FeedRepository> feedProvider) {  
    assert module != null;
    this.module = module;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
    assert commentListProvider != null;
    this.commentListProvider = commentListProvider;
    assert commentRepositoryProvider != null;
    this.commentRepositoryProvider = commentRepositoryProvider;
    assert postCacheProvider != null;
    this.postCacheProvider = postCacheProvider;
    assert feedProvider != null;
    this.feedProvider = feedProvider;
  }

  @Override 
  public CommentRepository get() {  
    // The arguments must keep the module's parameter order: api, list cache, store, post cache,
    // feed repository. Swapping the two cache-like providers would compile only if their types
    // matched, so the types guard this order.
    return Preconditions.checkNotNull(
        module.provideCommentsFeed(viewStateProvider.get(), commentListProvider.get(), commentRepositoryProvider.get(), postCacheProvider.get(), feedProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same six arguments as the constructor, and the asserts there apply to them.
   */
  public static Factory<CommentRepository> create(FeedModule module, Provider<CommentApi> viewStateProvider, Provider<CommentListCache> commentListProvider, Provider<CommentStore> commentRepositoryProvider, Provider<PostCache> postCacheProvider, Provider<FeedRepository> feedProvider) {  
    return new CommentsFeedFactory(module, viewStateProvider, commentListProvider, commentRepositoryProvider, postCacheProvider, feedProvider);
  }
}
