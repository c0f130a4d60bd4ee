/*
 * Fills SetupProfileActivity's profileRepository field with an instance from the supplied
 * provider; create is the factory the component uses, and injectMembers runs once for each inject
 * call.
 */
package com.seltatia.login.ui;

import com.seltatia.profile.ProfileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupProfileActivityMembersInjector implements MembersInjector<SetupProfileActivity> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public SetupProfileActivityMembersInjector(Provider<ProfileRepository> profileRepositoryProvider) {  
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public void injectMembers(SetupProfileActivity instance) {  
    // Rejects a null activity with NullPointerException before asking the provider for a
    // repository.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.profileRepository = profileRepositoryProvider.get();
  }

  public static MembersInjector<SetupProfileActivity> create(Provider<ProfileRepository> profileRepositoryProvider) {  
    return new SetupProfileActivityMembersInjector(profileRepositoryProvider);
  }
}
