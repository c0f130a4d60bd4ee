/*
 * Injects the feed repository, the Glide request manager and the location helper into a
 * FeedBaseGalleryActivity. Each provider is read once per injectMembers call, and create just
 * forwards to the constructor.
 */
package com.seltatia.feed.ui;

import com.seltatia.location.LocationHelper;
import com.seltatia.feed.FeedRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBaseGalleryMembersInjector implements MembersInjector<FeedBaseGalleryActivity> {
  private final Provider<FeedRepository> feedStoreProvider;
  private final Provider<com.bumptech.glide.RequestManager> glideManagerProvider;
  private final Provider<LocationHelper> imageCacheProvider;

  public FeedBaseGalleryMembersInjector(Provider<FeedRepository> feedStoreProvider,
                                        Provider<com.bumptech.glide.RequestManager> glideManagerProvider, Provider<LocationHelper> imageCacheProvider) {
    // These checks run only when assertions are enabled, so otherwise a null provider shows up
    // later as a NullPointerException in injectMembers.
    assert feedStoreProvider != null;
    this.feedStoreProvider = feedStoreProvider;
    assert glideManagerProvider != null;
    this.glideManagerProvider = glideManagerProvider;
    assert imageCacheProvider != null;
    this.imageCacheProvider = imageCacheProvider;
  }

  public static MembersInjector<FeedBaseGalleryActivity> create(Provider<FeedRepository> feedStoreProvider,
                                                                                     Provider<com.bumptech.glide.RequestManager> glideManagerProvider, Provider<LocationHelper> imageCacheProvider) {
    return new FeedBaseGalleryMembersInjector(feedStoreProvider, glideManagerProvider, imageCacheProvider);
  }

  @Override
  public void injectMembers(FeedBaseGalleryActivity instance) {
    // A null activity is rejected with this message before any provider's get() runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Unlike the details injector, this one sets no detail item factory or device info. The fields
    // are written directly, so they must be reachable from this package.
    instance.feedStore = feedStoreProvider.get();
    instance.glideManager = glideManagerProvider.get();
    instance.locationHelper = imageCacheProvider.get();
  }
}
