/*
 * Dagger factory that yields a ProfileStatsLoader by handing FeedCache and UserApi from its
 * providers to ProfileModule.provideStatsLoader on each get(); the module goes through
 * FeedCache.getOrCreate, and this factory itself keeps no instance.
 */
package com.seltatia.profile;

import com.seltatia.api2.UserApi;
import com.seltatia.cache.FeedCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileStatsLoaderFactory implements Factory<ProfileStatsLoader> {
  private final ProfileModule module;
  private final Provider<FeedCache> cacheProvider;
  private final Provider<UserApi> apiProvider;

  public ProfileStatsLoaderFactory(ProfileModule module, Provider<FeedCache> cacheProvider, Provider<UserApi> apiProvider) {
    // These asserts run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ProfileStatsLoader get() {
    // Preconditions.checkNotNull turns a null from the module into a NullPointerException with the
    // given message.
    return Preconditions.checkNotNull(
      module.provideStatsLoader(cacheProvider.get(), apiProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileStatsLoader> create(ProfileModule module, Provider<FeedCache> cacheProvider, Provider<UserApi> apiProvider) {
    return new ProfileStatsLoaderFactory(module, cacheProvider, apiProvider);
  }
}
