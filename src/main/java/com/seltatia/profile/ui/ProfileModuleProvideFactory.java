/*
 * Adapts ProfileModule.provideProfileHeaderPresenter to Dagger's Factory. Each get() pulls a
 * FeedRepository, ProfileApi and RequestManager from its providers, asks the module for a new
 * UserProfilePresenter, and rejects a null result.
 */
package com.seltatia.profile.ui;

import com.bumptech.glide.RequestManager;
import com.seltatia.feed.FeedRepository;
import com.seltatia.profile.ProfileApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModuleProvideFactory implements Factory<UserProfilePresenter> {
  private final ProfileModule profileModule;

  private final Provider<FeedRepository> busProvider;

  private final Provider<ProfileApi> profileProvider;

  private final Provider<RequestManager> imageLoaderProvider;

  /**
   * busProvider carries a FeedRepository, not a bus; the asserts act only with JVM assertions
   * enabled.
   */
  public ProfileModuleProvideFactory(ProfileModule profileModule, Provider<FeedRepository> busProvider, Provider<ProfileApi> profileProvider, Provider<RequestManager> imageLoaderProvider) {
    assert profileModule != null;
    this.profileModule = profileModule;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert profileProvider != null;
    this.profileProvider = profileProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public UserProfilePresenter get() {  
    // All three arguments are resolved anew on each call, in the order the module method takes
    // them; a null presenter throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        profileModule.provideProfileHeaderPresenter(
            busProvider.get(), profileProvider.get(), imageLoaderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserProfilePresenter> create(ProfileModule profileModule, Provider<FeedRepository> busProvider, Provider<ProfileApi> profileProvider, Provider<RequestManager> imageLoaderProvider) {
    return new ProfileModuleProvideFactory(profileModule, busProvider, profileProvider, imageLoaderProvider);
  }
}
