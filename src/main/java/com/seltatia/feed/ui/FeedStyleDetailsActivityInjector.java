/*
 * Fills the injected fields of a FeedStyleDetailsActivity. The five providers are stored at
 * construction, and each injectMembers call takes one value from each of them and writes it
 * straight into the activity's fields. Because the fields are assigned directly, they must not be
 * private. The activity must exist before injection, and the fields are unset until injectMembers
 * runs.
 */
package com.seltatia.feed.ui;

import com.bumptech.glide.RequestManager;
import com.seltatia.location.LocationHelper;
import com.seltatia.feed.FeedRepository;
import com.seltatia.deviceinfo.DeviceInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedStyleDetailsActivityInjector implements MembersInjector<FeedStyleDetailsActivity> {
  private final Provider<FeedRepository> feedProvider;

  /**
   * Despite its name, this provider yields the LocationHelper written to locationHelper.
   */
  private final Provider<LocationHelper> analyticsProvider;

  private final Provider<FeedDetailItemFactory> feedAdapterProvider;

  private final Provider<RequestManager> glideProvider;

  /**
   * Despite its name, this provider yields the DeviceInfo written to deviceInfo.
   */
  private final Provider<DeviceInfo> presenterProvider;

  public FeedStyleDetailsActivityInjector(
      Provider<FeedRepository> feedProvider,
      Provider<LocationHelper> analyticsProvider,
      Provider<FeedDetailItemFactory> feedAdapterProvider,
      Provider<RequestManager> glideProvider,
      Provider<DeviceInfo> presenterProvider) {
    // These asserts are skipped unless assertions are enabled, in which case a null provider fails
    // only when injectActivity calls it.
    assert feedProvider != null;
    this.feedProvider = feedProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert feedAdapterProvider != null;
    this.feedAdapterProvider = feedAdapterProvider;
    assert glideProvider != null;
    this.glideProvider = glideProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedStyleDetailsActivity> create(
      Provider<FeedRepository> feedProvider,
      Provider<LocationHelper> analyticsProvider,
      Provider<FeedDetailItemFactory> feedAdapterProvider,
      Provider<RequestManager> glideProvider,
      Provider<DeviceInfo> presenterProvider) {
    return new FeedStyleDetailsActivityInjector(feedProvider, analyticsProvider, feedAdapterProvider, glideProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FeedStyleDetailsActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(FeedStyleDetailsActivity feedStyleDetailsActivity) {
    // The null check comes before any provider call, so no dependency is created for a missing
    // activity.
    if (feedStyleDetailsActivity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are matched by type: LocationHelper goes to locationHelper and DeviceInfo goes to
    // deviceInfo.
    feedStyleDetailsActivity.feedStore = feedProvider.get();
    feedStyleDetailsActivity.locationHelper = analyticsProvider.get();
    // Gets a FeedDetailItemFactory from its provider on each injection, so two activities injected
    // one after another each receive whatever that provider returns per call.
    feedStyleDetailsActivity.feedItemFactory = feedAdapterProvider.get();
    feedStyleDetailsActivity.glideManager = glideProvider.get();
    feedStyleDetailsActivity.deviceInfo = presenterProvider.get();
  }
}
