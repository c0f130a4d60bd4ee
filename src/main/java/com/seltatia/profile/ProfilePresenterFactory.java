/*
 * Dagger factory for ProfileNavigator: each get() takes a ProfileRepository from its provider and
 * hands it to ProfileModule.provideProfilePresenter, whose result is checked for null before being
 * returned.
 */
package com.seltatia.profile;

import com.seltatia.profile.ui.ProfileNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfilePresenterFactory implements Factory<ProfileNavigator> {
  private final ProfileModule module;
  private final Provider<ProfileRepository> repositoryProvider;

  public ProfilePresenterFactory(ProfileModule module, Provider<ProfileRepository> repositoryProvider) {
    // Assertions are off unless enabled at runtime, so these checks do not stop a null from being
    // stored.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProfileNavigator get() {
    return Preconditions.checkNotNull(
      module.provideProfilePresenter(repositoryProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileNavigator> create(ProfileModule module, Provider<ProfileRepository> repositoryProvider) {
    return new ProfilePresenterFactory(module, repositoryProvider);
  }
}
