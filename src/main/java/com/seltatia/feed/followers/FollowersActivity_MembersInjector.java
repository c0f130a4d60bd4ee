/*
 * Fills a FollowersActivity from five providers. Each provider is passed to a
 * FeedUsersActivityInjector helper for the base class. The profile and follow repository providers
 * are then read again for the two fields that FollowersActivity declares itself. create and the
 * constructor take the same five providers in the same order.
 */
package com.seltatia.feed.followers;

import com.bumptech.glide.RequestManager;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.feed.ui.FeedUsersActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowersActivity_MembersInjector implements MembersInjector<FollowersActivity>  {
  private final Provider<ProfileRepository> profileRepositoryProvider;
  private final Provider<FollowRepository> followRepositoryProvider;
  private final Provider<FollowStateCache> followStateCacheProvider;
  private final Provider<RequestManager> imageLoaderProvider;
  private final Provider<ProfileNavigator> navigatorProvider;

  public FollowersActivity_MembersInjector(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<FollowStateCache> followStateCacheProvider,
      Provider<RequestManager> imageLoaderProvider,
      Provider<ProfileNavigator> navigatorProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null provider
    // surfaces later as a NullPointerException in injectMembers.
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
    assert followRepositoryProvider != null;
    this.followRepositoryProvider = followRepositoryProvider;
    assert followStateCacheProvider != null;
    this.followStateCacheProvider = followStateCacheProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<FollowersActivity> create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<FollowRepository> followRepositoryProvider,
      Provider<FollowStateCache> followStateCacheProvider,
      Provider<RequestManager> imageLoaderProvider,
      Provider<ProfileNavigator> navigatorProvider) {
      return new FollowersActivity_MembersInjector(profileRepositoryProvider, followRepositoryProvider, followStateCacheProvider, imageLoaderProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(FollowersActivity instance) {
    // Throws before any provider is touched, so a null instance causes no provider calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helpers receive providers rather than values, and they run before this class's own
    // fields are set.
    FeedUsersActivityInjector.injectProfile(instance, profileRepositoryProvider);
    FeedUsersActivityInjector.injectFollowers(instance, followRepositoryProvider);
    FeedUsersActivityInjector.injectFollowing(instance, followStateCacheProvider);
    FeedUsersActivityInjector.injectGlide(instance, imageLoaderProvider);
    FeedUsersActivityInjector.injectProfileUi(instance, navigatorProvider);
    // get is called again here for the subclass fields, so the base and subclass share one
    // instance only if the provider returns the same object each time.
    instance.profileRepository = profileRepositoryProvider.get();
    instance.followRepository = followRepositoryProvider.get();
  }
}
