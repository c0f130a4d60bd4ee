/*
 * Dagger factory that creates a ProfileApi by passing the UserApi from its provider into
 * ProfileModule.provideProfileApi, asking the provider afresh on each get().
 */
package com.seltatia.profile;

import com.seltatia.api2.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileApiFactory implements Factory<ProfileApi> {

  private final ProfileModule module;
  private final Provider<UserApi> apiProvider;

  public ProfileApiFactory(ProfileModule module, Provider<UserApi> apiProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ProfileApi get() {
    // A null from the module method triggers a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
      module.provideProfileApi(apiProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileApi> create(ProfileModule module, Provider<UserApi> apiProvider) {
    return new ProfileApiFactory(module, apiProvider);
  }
}
