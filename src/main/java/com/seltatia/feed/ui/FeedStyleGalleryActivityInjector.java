/*
 * Fills the feedStore, glideManager and locationHelper fields of a FeedStyleGalleryActivity. Each
 * injection takes one value from each provider, so the activity sees new or shared objects
 * depending on how each provider was set up. The fields are written directly and must not be
 * private.
 */
package com.seltatia.feed.ui;

import com.bumptech.glide.RequestManager;
import com.seltatia.location.LocationHelper;
import com.seltatia.feed.FeedRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedStyleGalleryActivityInjector implements MembersInjector<FeedStyleGalleryActivity>  {
  private final Provider<FeedRepository> feedProvider;

  private final Provider<RequestManager> glideProvider;

  /**
   * Despite its name, this provider yields a LocationHelper.
   */
  private final Provider<LocationHelper> analyticsProvider;

  public FeedStyleGalleryActivityInjector(
      Provider<FeedRepository> feedProvider,
      Provider<RequestManager> glideProvider,
      Provider<LocationHelper> analyticsProvider) {
    // Only enforced when assertions are on; a null provider otherwise fails on the first
    // injection.
    assert feedProvider != null;
    this.feedProvider = feedProvider;
    assert glideProvider != null;
    this.glideProvider = glideProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<FeedStyleGalleryActivity> create(
      Provider<FeedRepository> feedProvider,
      Provider<RequestManager> glideProvider,
      Provider<LocationHelper> analyticsProvider) {
    return new FeedStyleGalleryActivityInjector(feedProvider, glideProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(FeedStyleGalleryActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(FeedStyleGalleryActivity feedStyleGalleryActivity) {
    // Rejecting a null target first means no provider is invoked for it.
    if (feedStyleGalleryActivity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are set one by one, so if a provider throws, the fields set before it keep their
    // values and the rest stay unset.
    feedStyleGalleryActivity.feedStore = feedProvider.get();
    feedStyleGalleryActivity.glideManager = glideProvider.get();
    // The LocationHelper instance is stored in the field named locationHelper.
    feedStyleGalleryActivity.locationHelper = analyticsProvider.get();
  }
}
