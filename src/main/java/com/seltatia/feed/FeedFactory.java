/*
 * Builds a FeedRepository from four providers through FeedModule.provideFeed, resolving each
 * provider on every get(). Because provideFeed constructs a new FeedRepository on each call, every
 * get() returns a distinct instance. The instance is backed by the session and post cache the
 * providers hand out.
 */
package com.seltatia.feed;

import com.seltatia.api2.PostApi;
import com.seltatia.profile.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedFactory implements Factory<FeedRepository> {
  private final FeedModule module;

  /**
   * Supplies the com.seltatia.feed.FeedCache session object, not the keyed store of the same
   * simple name in com.seltatia.cache.
   */
  private final Provider<FeedCache> sessionProvider;

  private final Provider<PostApi> dataProvider;

  private final Provider<ProfileRepository> profileProvider;

  private final Provider<PostCache> postCacheProvider;

  public FeedFactory(FeedModule module, Provider<FeedCache> sessionProvider, Provider<PostApi> dataProvider, Provider<ProfileRepository> profileProvider, Provider<PostCache> postCacheProvider) {  
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert profileProvider != null;
    this.profileProvider = profileProvider;
    assert postCacheProvider != null;
    this.postCacheProvider = postCacheProvider;
  }

  @Override 
  public FeedRepository get() {  
    // Arguments follow provideFeed's parameter order. That method then reorders them for the
    // FeedRepository constructor, so this call site is not where their order is fixed.
    return Preconditions.checkNotNull(
        module.provideFeed(sessionProvider.get(), dataProvider.get(), profileProvider.get(), postCacheProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedRepository> create(FeedModule module, Provider<FeedCache> sessionProvider, Provider<PostApi> dataProvider, Provider<ProfileRepository> profileProvider, Provider<PostCache> postCacheProvider) {  
    return new FeedFactory(module, sessionProvider, dataProvider, profileProvider, postCacheProvider);
  }
}
