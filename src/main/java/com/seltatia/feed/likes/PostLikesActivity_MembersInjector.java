/*
 * Dagger members injector for PostLikesActivity. It holds one provider for each injected
 * dependency. injectMembers fills the fields inherited from FeedUsersActivity through
 * FeedUsersActivityInjector's static helpers, then sets the activity's own loaderFactory. Each
 * provider is asked again on every injection, so whether instances are shared depends on how the
 * providers are scoped.
 */
package com.seltatia.feed.likes;

import com.bumptech.glide.RequestManager;
import com.seltatia.feed.followers.FollowRepository;
import com.seltatia.feed.followers.FollowStateCache;
import com.seltatia.feed.ui.FeedUsersActivityInjector;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ui.ProfileNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostLikesActivity_MembersInjector implements MembersInjector<PostLikesActivity> {
  /**
   * The first five providers feed the inherited FeedUsersActivity fields; only loaderProvider is
   * used for a field declared in PostLikesActivity itself.
   */
  private final Provider<ProfileRepository> profileProvider;
  private final Provider<FollowRepository> followersProvider;
  private final Provider<FollowStateCache> followingProvider;
  private final Provider<RequestManager> requestManagerProvider;
  private final Provider<ProfileNavigator> profileViewProvider;
  private final Provider<LikesLoaderFactory> loaderProvider;

  public PostLikesActivity_MembersInjector(Provider<ProfileRepository> profileProvider, Provider<FollowRepository> followersProvider, Provider<FollowStateCache> followingProvider, Provider<RequestManager> requestManagerProvider, Provider<ProfileNavigator> profileViewProvider, Provider<LikesLoaderFactory> loaderProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later at get().
    assert profileProvider != null;
    this.profileProvider = profileProvider;
    assert followersProvider != null;
    this.followersProvider = followersProvider;
    assert followingProvider != null;
    this.followingProvider = followingProvider;
    assert requestManagerProvider != null;
    this.requestManagerProvider = requestManagerProvider;
    assert profileViewProvider != null;
    this.profileViewProvider = profileViewProvider;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
  }

  /**
   * Static factory with the same argument order as the constructor.
   */
  public static MembersInjector<PostLikesActivity> create(Provider<ProfileRepository> profileProvider, Provider<FollowRepository> followersProvider, Provider<FollowStateCache> followingProvider, Provider<RequestManager> requestManagerProvider, Provider<ProfileNavigator> profileViewProvider, Provider<LikesLoaderFactory> loaderProvider) {  
      return new PostLikesActivity_MembersInjector(profileProvider, followersProvider, followingProvider, requestManagerProvider, profileViewProvider, loaderProvider);
  }

  @Override
  public void injectMembers(PostLikesActivity instance) {  
    // A null activity fails at once with a clear message rather than partway through the field
    // writes.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are not assigned directly here; each helper takes the activity and its
    // provider and sets the matching field.
    FeedUsersActivityInjector.injectProfile(instance, profileProvider);
    FeedUsersActivityInjector.injectFollowers(instance, followersProvider);
    FeedUsersActivityInjector.injectFollowing(instance, followingProvider);
    FeedUsersActivityInjector.injectGlide(instance, requestManagerProvider);
    FeedUsersActivityInjector.injectProfileUi(instance, profileViewProvider);
    // Assigned directly because the field is package-private and this injector is in the same
    // package.
    instance.loaderFactory = loaderProvider.get();
  }
}
