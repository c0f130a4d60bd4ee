/*
 * Copies the ProfileApi from its provider into RedirectProfileIntentService's profileRepository
 * field; DaggerRedirectProfileComponent calls it from inject.
 */
package com.seltatia.profile.jobs;

import com.seltatia.profile.ProfileApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedirectProfileIntentServiceMembersInjector implements MembersInjector<RedirectProfileIntentService> {
  private final Provider<ProfileApi> profileRepositoryProvider;

  public RedirectProfileIntentServiceMembersInjector(
      Provider<ProfileApi> profileRepositoryProvider) {
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<RedirectProfileIntentService> create(
      Provider<ProfileApi> profileRepositoryProvider) {
    return new RedirectProfileIntentServiceMembersInjector(profileRepositoryProvider);
  }

  @Override
  public void injectMembers(RedirectProfileIntentService instance) {
    // Rejects a null service before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field must stay non-private and in this package for this direct assignment to compile.
    instance.profileRepository = profileRepositoryProvider.get();
  }
}
