/*
 * Dagger factory for ProfileRepository: each get() pulls the storage, UserApi and stats loader
 * from their providers and passes them to ProfileModule.provideProfileRepository, throwing a
 * NullPointerException with the shown message if that method returns null.
 */
package com.seltatia.profile;

import com.seltatia.api2.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final ProfileModule module;
  private final Provider<ProfileStorage> storageProvider;
  private final Provider<UserApi> apiProvider;
  private final Provider<ProfileStatsLoader> statsProvider;

  public ProfileRepositoryFactory(ProfileModule module, Provider<ProfileStorage> storageProvider, Provider<UserApi> apiProvider, Provider<ProfileStatsLoader> statsProvider) {
    // Assertions are normally disabled at runtime, so a null provider would only surface as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert statsProvider != null;
    this.statsProvider = statsProvider;
  }

  @Override
  public ProfileRepository get() {
    return Preconditions.checkNotNull(
      module.provideProfileRepository(storageProvider.get(), apiProvider.get(), statsProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileRepository> create(ProfileModule module, Provider<ProfileStorage> storageProvider, Provider<UserApi> apiProvider, Provider<ProfileStatsLoader> statsProvider) {
    return new ProfileRepositoryFactory(module, storageProvider, apiProvider, statsProvider);
  }
}
