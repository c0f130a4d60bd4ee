/*
 * Supplies a CommentAdapterFactory to Dagger. On each get, it pulls one value from each of its
 * four providers and hands them to FeedModule2.provideCommentsView in this order: request manager,
 * profile navigator, profile repository, comment repository. Nothing is cached here, and the
 * module method constructs a new object, so every get builds a new adapter factory. A null result
 * from the module becomes a NullPointerException.
 */
package com.seltatia.feed.ui;

import com.bumptech.glide.RequestManager;
import com.seltatia.feed.comments.CommentRepository;
import com.seltatia.feed.comments.ui.CommentAdapterFactory;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ui.ProfileNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentsViewFactory implements Factory<CommentAdapterFactory> {
  private final FeedModule2 module;

  private final Provider<RequestManager> glideProvider;

  private final Provider<ProfileNavigator> profileUiProvider;

  private final Provider<ProfileRepository> profileProvider;

  private final Provider<CommentRepository> commentsProvider;

  public CommentsViewFactory(
      FeedModule2 module,
      Provider<RequestManager> glideProvider,
      Provider<ProfileNavigator> profileUiProvider,
      Provider<ProfileRepository> profileProvider,
      Provider<CommentRepository> commentsProvider) {
    // These asserts only run when assertions are enabled with -ea. Without them, a null provider
    // is stored silently and only fails at the first get.
    assert module != null;
    this.module = module;
    assert glideProvider != null;
    this.glideProvider = glideProvider;
    assert profileUiProvider != null;
    this.profileUiProvider = profileUiProvider;
    assert profileProvider != null;
    this.profileProvider = profileProvider;
    assert commentsProvider != null;
    this.commentsProvider = commentsProvider;
  }

  @Override
  public CommentAdapterFactory get() {
    return provideCommentsView();
  }

  public CommentAdapterFactory provideCommentsView() {
    // Java evaluates the provider calls left to right before the module method runs. If one
    // provider throws, the later providers are not called and no CommentAdapterFactory is built.
    return Preconditions.checkNotNull(
        module.provideCommentsView(
            glideProvider.get(),
            profileUiProvider.get(),
            profileProvider.get(),
            commentsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor and returns the instance typed as
   * Factory.
   */
  public static Factory<CommentAdapterFactory> create(
      FeedModule2 module,
      Provider<RequestManager> glideProvider,
      Provider<ProfileNavigator> profileUiProvider,
      Provider<ProfileRepository> profileProvider,
      Provider<CommentRepository> commentsProvider) {
    return new CommentsViewFactory(module, glideProvider, profileUiProvider, profileProvider, commentsProvider);
  }
}
