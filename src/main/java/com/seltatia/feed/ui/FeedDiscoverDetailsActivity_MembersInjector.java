/*
 * Dagger members injector that fills five fields of a FeedDiscoverDetailsActivity from providers.
 * The constructor stores one provider per field, and create is a static factory for the same
 * thing. injectMembers calls each provider's get once per injection and writes the result into the
 * matching field.
 */
package com.seltatia.feed.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.seltatia.deviceinfo.DeviceInfo;
import com.seltatia.feed.FeedRepository;

public final class FeedDiscoverDetailsActivity_MembersInjector
  implements MembersInjector<FeedDiscoverDetailsActivity>
{
  private final Provider<FeedRepository> feedStoreProvider;
  /**
   * Despite its name it supplies a LocationHelper, which injectMembers writes to locationHelper.
   */
  private final Provider<com.seltatia.location.LocationHelper> imageCacheProvider;
  private final Provider<FeedDetailItemFactory> feedItemFactoryProvider;
  private final Provider<com.bumptech.glide.RequestManager> glideManagerProvider;
  private final Provider<DeviceInfo> deviceInfoProvider;
  
  public FeedDiscoverDetailsActivity_MembersInjector(Provider<FeedRepository> feedStoreProvider, Provider<com.seltatia.location.LocationHelper> imageCacheProvider, Provider<FeedDetailItemFactory> feedItemFactoryProvider, Provider<com.bumptech.glide.RequestManager> glideManagerProvider, Provider<DeviceInfo> deviceInfoProvider)
  {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider fails
    // later, when injectMembers calls it.
    assert (feedStoreProvider != null);
    this.feedStoreProvider = feedStoreProvider;
    assert (imageCacheProvider != null);
    this.imageCacheProvider = imageCacheProvider;
    assert (feedItemFactoryProvider != null);
    this.feedItemFactoryProvider = feedItemFactoryProvider;
    assert (glideManagerProvider != null);
    this.glideManagerProvider = glideManagerProvider;
    assert (deviceInfoProvider != null);
    this.deviceInfoProvider = deviceInfoProvider;
  }
  
  public static MembersInjector<FeedDiscoverDetailsActivity> create(Provider<FeedRepository> feedStoreProvider, Provider<com.seltatia.location.LocationHelper> imageCacheProvider, Provider<FeedDetailItemFactory> feedItemFactoryProvider, Provider<com.bumptech.glide.RequestManager> glideManagerProvider, Provider<DeviceInfo> deviceInfoProvider)
  {
    return new FeedDiscoverDetailsActivity_MembersInjector(feedStoreProvider, imageCacheProvider, feedItemFactoryProvider, glideManagerProvider, deviceInfoProvider);
  }
  
  @Override
  public void injectMembers(FeedDiscoverDetailsActivity instance)
  {
    // A null target throws NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order, so if a provider throws, the fields after it stay unset.
    instance.feedStore = feedStoreProvider.get();
    instance.locationHelper = imageCacheProvider.get();
    instance.feedItemFactory = feedItemFactoryProvider.get();
    instance.glideManager = glideManagerProvider.get();
    instance.deviceInfo = deviceInfoProvider.get();
  }
}
