/*
 * Dagger factory that obtains ProfileStorage through ProfileModule.provideProfileStorage, passing
 * the Application and FeedCache taken from its providers on every get(), and refuses a null result
 * with a NullPointerException.
 */
package com.seltatia.profile;

import android.app.Application;

import com.seltatia.cache.FeedCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileStorageFactory implements Factory<ProfileStorage> {
  private final ProfileModule module;
  private final Provider<Application> appProvider;
  private final Provider<FeedCache> cacheProvider;

  public ProfileStorageFactory(ProfileModule module, Provider<Application> appProvider, Provider<FeedCache> cacheProvider) {
    assert module != null;
    this.module = module;
    // Assertion checks are inactive unless enabled, so null providers are not rejected here.
    assert appProvider != null;
    this.appProvider = appProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ProfileStorage get() {
    return Preconditions.checkNotNull(
      module.provideProfileStorage(appProvider.get(), cacheProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileStorage> create(ProfileModule module, Provider<Application> appProvider, Provider<FeedCache> cacheProvider) {
    return new ProfileStorageFactory(module, appProvider, cacheProvider);
  }
}
