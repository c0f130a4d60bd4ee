/*
 * Fills the five injected fields of a FeedUsersActivity: profile and follow repositories, a
 * follow-state cache, an image request manager and a profile navigator. injectActivity writes all
 * five in one pass after checking the target. The static inject methods each write a single field
 * from a given provider. The fields are assigned directly, so they must not be private.
 */
package com.seltatia.feed.ui;

import com.bumptech.glide.RequestManager;
import com.seltatia.feed.followers.FollowRepository;
import com.seltatia.feed.followers.FollowStateCache;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ui.ProfileNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedUsersActivityInjector implements MembersInjector<FeedUsersActivity>  {
  private final Provider<ProfileRepository> profileProvider;

  /**
   * Feeds followersManager with a FollowRepository.
   */
  private final Provider<FollowRepository> followersProvider;

  /**
   * Feeds the field named followersFactory with a FollowStateCache.
   */
  private final Provider<FollowStateCache> followingProvider;

  private final Provider<RequestManager> glideProvider;

  private final Provider<ProfileNavigator> profileUiProvider;

  public FeedUsersActivityInjector(
      Provider<ProfileRepository> profileProvider,
      Provider<FollowRepository> followersProvider,
      Provider<FollowStateCache> followingProvider,
      Provider<RequestManager> glideProvider,
      Provider<ProfileNavigator> profileUiProvider) {
    // Asserts, so nulls are caught here only with -ea; otherwise they fail on first use.
    assert profileProvider != null;
    this.profileProvider = profileProvider;
    assert followersProvider != null;
    this.followersProvider = followersProvider;
    assert followingProvider != null;
    this.followingProvider = followingProvider;
    assert glideProvider != null;
    this.glideProvider = glideProvider;
    assert profileUiProvider != null;
    this.profileUiProvider = profileUiProvider;
  }

  public static MembersInjector<FeedUsersActivity> create(
      Provider<ProfileRepository> profileProvider,
      Provider<FollowRepository> followersProvider,
      Provider<FollowStateCache> followingProvider,
      Provider<RequestManager> glideProvider,
      Provider<ProfileNavigator> profileUiProvider) {
    return new FeedUsersActivityInjector(profileProvider, followersProvider, followingProvider, glideProvider, profileUiProvider);
  }

  @Override
  public void injectMembers(FeedUsersActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(FeedUsersActivity feedUsersActivity) {
    // Checked before any provider runs, so a null activity creates no dependencies.
    if (feedUsersActivity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written in this order; if one provider throws, the earlier fields stay set
    // and the later ones stay null.
    feedUsersActivity.profileManager = profileProvider.get();
    feedUsersActivity.followersManager = followersProvider.get();
    feedUsersActivity.followersFactory = followingProvider.get();
    feedUsersActivity.imageLoader = glideProvider.get();
    feedUsersActivity.profileRouter = profileUiProvider.get();
  }

  /**
   * The static inject methods skip the explicit null check of injectActivity. With a null
   * instance, the provider still runs first and the field write then throws a plain
   * NullPointerException.
   */
  public static void injectProfile(FeedUsersActivity instance, Provider<ProfileRepository> profileProvider) {
    instance.profileManager = profileProvider.get();
  }

  public static void injectFollowers(FeedUsersActivity instance, Provider<FollowRepository> followersProvider) {
    instance.followersManager = followersProvider.get();
  }

  /**
   * Writes the FollowStateCache into followersFactory, the same field injectActivity fills from
   * followingProvider.
   */
  public static void injectFollowing(FeedUsersActivity instance, Provider<FollowStateCache> followingProvider) {
    instance.followersFactory = followingProvider.get();
  }

  /**
   * Writes the request manager into imageLoader.
   */
  public static void injectGlide(FeedUsersActivity instance, Provider<RequestManager> glideProvider) {
    instance.imageLoader = glideProvider.get();
  }

  /**
   * Writes the profile navigator into profileRouter.
   */
  public static void injectProfileUi(FeedUsersActivity instance, Provider<ProfileNavigator> profileUiProvider) {
    instance.profileRouter = profileUiProvider.get();
  }
}
