/*
 * Builds a FollowRepository on each get() call by resolving three providers and passing them to
 * FeedModule.provideFollowersFeed. Because that method constructs a new repository every time,
 * each call returns a distinct instance. That instance is wired to whatever FollowStateCache the
 * provider yields.
 */
package com.seltatia.feed;

import com.seltatia.api2.FollowApi;
import com.seltatia.feed.followers.FollowRepository;
import com.seltatia.feed.followers.FollowStateCache;
import com.seltatia.profile.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowersFeedFactory implements Factory<FollowRepository> {
  private final FeedModule module;

  /**
   * Supplies the FollowApi, the first argument to provideFollowersFeed.
   */
  private final Provider<FollowApi> userProvider;

  private final Provider<ProfileRepository> profileProvider;

  /**
   * Supplies the FollowStateCache, which the module keeps under the followers_update_service key.
   */
  private final Provider<FollowStateCache> followersUpdateProvider;

  public FollowersFeedFactory(FeedModule module, Provider<FollowApi> userProvider, Provider<ProfileRepository> profileProvider, Provider<FollowStateCache> followersUpdateProvider) {  
    assert module != null;
    this.module = module;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert profileProvider != null;
    this.profileProvider = profileProvider;
    assert followersUpdateProvider != null;
    this.followersUpdateProvider = followersUpdateProvider;
  }

  @Override 
  public FollowRepository get() {  
    // Arguments follow provideFollowersFeed's order: api, profile repository, follow state cache.
    return Preconditions.checkNotNull(
        module.provideFollowersFeed(userProvider.get(), profileProvider.get(), followersUpdateProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on every call; nothing is resolved until get().
   */
  public static Factory<FollowRepository> create(FeedModule module, Provider<FollowApi> userProvider, Provider<ProfileRepository> profileProvider, Provider<FollowStateCache> followersUpdateProvider) {  
    return new FollowersFeedFactory(module, userProvider, profileProvider, followersUpdateProvider);
  }
}
