/*
 * Fills the six injected fields of a FollowingActivity, each from its own provider, with one get
 * call per field. create passes its providers straight to the constructor in the same order.
 */
package com.seltatia.feed.followers;

import com.bumptech.glide.RequestManager;
import com.seltatia.feed.suggestedfriends.SuggestedFriendsRepository;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ui.ProfileNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowingActivity_MembersInjector implements MembersInjector<FollowingActivity> {
  private final Provider<FollowRepository> followRepositoryProvider;
  private final Provider<FollowStateCache> followStateCacheProvider;
  private final Provider<RequestManager> imageLoaderProvider;
  private final Provider<ProfileNavigator> navigatorProvider;
  private final Provider<ProfileRepository> profileRepositoryProvider;
  private final Provider<SuggestedFriendsRepository> suggestedFriendsRepositoryProvider;

  public FollowingActivity_MembersInjector(
      Provider<FollowRepository> followRepositoryProvider,
      Provider<FollowStateCache> followStateCacheProvider,
      Provider<RequestManager> imageLoaderProvider,
      Provider<ProfileNavigator> navigatorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SuggestedFriendsRepository> suggestedFriendsRepositoryProvider) {
    // These checks run only when Java assertions are enabled. With assertions off, a null provider
    // fails later in injectMembers when get is called.
    assert followRepositoryProvider != null;
    this.followRepositoryProvider = followRepositoryProvider;
    assert followStateCacheProvider != null;
    this.followStateCacheProvider = followStateCacheProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
    assert suggestedFriendsRepositoryProvider != null;
    this.suggestedFriendsRepositoryProvider = suggestedFriendsRepositoryProvider;
  }

  public static MembersInjector<FollowingActivity> create(
      Provider<FollowRepository> followRepositoryProvider,
      Provider<FollowStateCache> followStateCacheProvider,
      Provider<RequestManager> imageLoaderProvider,
      Provider<ProfileNavigator> navigatorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SuggestedFriendsRepository> suggestedFriendsRepositoryProvider) {
    return new FollowingActivity_MembersInjector(
        followRepositoryProvider,
        followStateCacheProvider,
        imageLoaderProvider,
        navigatorProvider,
        profileRepositoryProvider,
        suggestedFriendsRepositoryProvider);
  }

  @Override
  public void injectMembers(FollowingActivity instance) {
    // A null activity fails here with a clear message before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets its own get call, so whether this activity and others share an instance
    // depends on what each provider returns.
    instance.followRepository = followRepositoryProvider.get();
    instance.followStateCache = followStateCacheProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.profileRepository = profileRepositoryProvider.get();
    instance.suggestedFriendsRepository = suggestedFriendsRepositoryProvider.get();
  }
}
