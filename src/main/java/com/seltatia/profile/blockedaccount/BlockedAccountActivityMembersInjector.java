/*
 * Copies the profile repository and the image loader from their providers into
 * BlockedAccountActivity's @Inject fields; DaggerBlockedAccountComponent creates it and calls
 * injectMembers from inject.
 */
package com.seltatia.profile.blockedaccount;

import com.bumptech.glide.RequestManager;
import com.seltatia.profile.ProfileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlockedAccountActivityMembersInjector implements MembersInjector<BlockedAccountActivity> {
  private final Provider<ProfileRepository> profileServiceProvider;

  private final Provider<RequestManager> imageLoaderProvider;

  public BlockedAccountActivityMembersInjector(
      Provider<ProfileRepository> profileServiceProvider,
      Provider<RequestManager> imageLoaderProvider) {
    assert profileServiceProvider != null;
    this.profileServiceProvider = profileServiceProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<BlockedAccountActivity> create(
      Provider<ProfileRepository> profileServiceProvider,
      Provider<RequestManager> imageLoaderProvider) {
    return new BlockedAccountActivityMembersInjector(profileServiceProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(BlockedAccountActivity instance) {
    // Rejects a null activity before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether instances are shared depends on those
    // providers and not on this class.
    instance.profileService = profileServiceProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
  }
}
