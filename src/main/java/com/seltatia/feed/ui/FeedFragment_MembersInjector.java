/*
 * Dagger members injector that fills nine fields of a FeedFragment. create and the constructor
 * take the providers in one fixed order and store them unchanged. injectMembers then calls get on
 * each provider once per injection and writes each value into the fragment field it maps to.
 * Types, not names, decide that mapping: the provider held as analyticsProvider supplies a
 * LocationHelper.
 */
package com.seltatia.feed.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.seltatia.api.PreferenceStore;
import com.seltatia.feed.FeedRepository;
import com.seltatia.feed.newpost.NewPostUploader;
import com.seltatia.feed.suggestedfriends.SuggestedFriendsRepository;
import com.seltatia.login.LoginInteractor;

public final class FeedFragment_MembersInjector
  implements MembersInjector<FeedFragment>
{
  /**
   * feedServiceProvider supplies the FeedRepository that is written to the fragment's feedService
   * field.
   */
  private final Provider<FeedRepository> feedServiceProvider;
  private final Provider<com.bumptech.glide.RequestManager> imageLoaderProvider;
  /**
   * Name aside, it provides a LocationHelper and feeds the fragment's locationHelper field.
   */
  private final Provider<com.seltatia.location.LocationHelper> analyticsProvider;
  private final Provider<NewPostUploader> newPostManagerProvider;
  private final Provider<FeedDetailItemFactory> feedItemFactoryProvider;
  private final Provider<LoginInteractor> sessionProvider;
  private final Provider<SuggestedFriendsRepository> suggestedFriendsManagerProvider;
  private final Provider<PreferenceStore> preferencesProvider;
  private final Provider<com.seltatia.feed.comments.CommentRepository> commentsManagerProvider;
  
  public FeedFragment_MembersInjector(Provider<FeedRepository> feedServiceProvider, Provider<com.bumptech.glide.RequestManager> imageLoaderProvider, Provider<com.seltatia.location.LocationHelper> analyticsProvider, Provider<NewPostUploader> newPostManagerProvider, Provider<FeedDetailItemFactory> feedItemFactoryProvider, Provider<LoginInteractor> sessionProvider, Provider<SuggestedFriendsRepository> suggestedFriendsManagerProvider, Provider<PreferenceStore> preferencesProvider, Provider<com.seltatia.feed.comments.CommentRepository> commentsManagerProvider)
  {
    // Each provider is asserted non-null before it is stored; the asserts are active only when the
    // JVM has assertions enabled.
    assert (feedServiceProvider != null);
    this.feedServiceProvider = feedServiceProvider;
    assert (imageLoaderProvider != null);
    this.imageLoaderProvider = imageLoaderProvider;
    assert (analyticsProvider != null);
    this.analyticsProvider = analyticsProvider;
    assert (newPostManagerProvider != null);
    this.newPostManagerProvider = newPostManagerProvider;
    assert (feedItemFactoryProvider != null);
    this.feedItemFactoryProvider = feedItemFactoryProvider;
    assert (sessionProvider != null);
    this.sessionProvider = sessionProvider;
    assert (suggestedFriendsManagerProvider != null);
    this.suggestedFriendsManagerProvider = suggestedFriendsManagerProvider;
    assert (preferencesProvider != null);
    this.preferencesProvider = preferencesProvider;
    assert (commentsManagerProvider != null);
    this.commentsManagerProvider = commentsManagerProvider;
  }
  
  /**
   * Static factory that forwards its arguments unchanged, and in the same order, to the
   * constructor.
   */
  public static MembersInjector<FeedFragment> create(Provider<FeedRepository> feedServiceProvider, Provider<com.bumptech.glide.RequestManager> imageLoaderProvider, Provider<com.seltatia.location.LocationHelper> analyticsProvider, Provider<NewPostUploader> newPostManagerProvider, Provider<FeedDetailItemFactory> feedItemFactoryProvider, Provider<LoginInteractor> sessionProvider, Provider<SuggestedFriendsRepository> suggestedFriendsManagerProvider, Provider<PreferenceStore> preferencesProvider, Provider<com.seltatia.feed.comments.CommentRepository> commentsManagerProvider)
  {
    return new FeedFragment_MembersInjector(feedServiceProvider, imageLoaderProvider, analyticsProvider, newPostManagerProvider, feedItemFactoryProvider, sessionProvider, suggestedFriendsManagerProvider, preferencesProvider, commentsManagerProvider);
  }
  
  @Override
  public void injectMembers(FeedFragment instance)
  {
    // Rejects a null fragment before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched at injection time, not when the injector is built; whether each get
    // returns a shared or a new instance depends on the provider.
    instance.feedService = feedServiceProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.locationHelper = analyticsProvider.get();
    instance.newPostManager = newPostManagerProvider.get();
    instance.feedItemFactory = feedItemFactoryProvider.get();
    // session receives a LoginInteractor and, two lines down, preferences receives a
    // PreferenceStore.
    instance.session = sessionProvider.get();
    instance.suggestedFriendsManager = suggestedFriendsManagerProvider.get();
    instance.preferences = preferencesProvider.get();
    // If any get above throws, the fields after it stay unassigned.
    instance.commentsManager = commentsManagerProvider.get();
  }
}
