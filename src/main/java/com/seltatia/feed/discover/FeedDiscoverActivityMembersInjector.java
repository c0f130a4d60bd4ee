/*
 * Fills the three injected fields of FeedDiscoverActivity from providers given at construction,
 * pairing the FeedRepository, RequestManager and LocationHelper providers with feedRepository,
 * imageManager and locationHelper in that order.
 */
package com.seltatia.feed.discover;

import com.bumptech.glide.RequestManager;
import com.seltatia.location.LocationHelper;
import com.seltatia.feed.FeedRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedDiscoverActivityMembersInjector implements MembersInjector<FeedDiscoverActivity> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<RequestManager> imageManagerProvider;

  private final Provider<LocationHelper> analyticsSessionProvider;

  public FeedDiscoverActivityMembersInjector(
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<RequestManager> imageManagerProvider,
      Provider<LocationHelper> analyticsSessionProvider) {
    // These null checks run only when Java assertions are enabled.
    assert feedRepositoryProvider != null;
    this.feedRepositoryProvider = feedRepositoryProvider;
    assert imageManagerProvider != null;
    this.imageManagerProvider = imageManagerProvider;
    assert analyticsSessionProvider != null;
    this.analyticsSessionProvider = analyticsSessionProvider;
  }

  public static MembersInjector<FeedDiscoverActivity> create(
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<RequestManager> imageManagerProvider,
      Provider<LocationHelper> analyticsSessionProvider) {
    return new FeedDiscoverActivityMembersInjector(
        feedRepositoryProvider,
        imageManagerProvider,
        analyticsSessionProvider);
  }

  @Override
  public void injectMembers(FeedDiscoverActivity instance) {
    injectFields(instance);
  }

  /**
   * Rejects a null activity with a NullPointerException before touching any field, then calls get
   * on each provider once per injection, so the activity receives whatever each provider returns
   * at that moment.
   */
  public void injectFields(FeedDiscoverActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.feedRepository = feedRepositoryProvider.get();
    instance.imageManager = imageManagerProvider.get();
    // The provider typed LocationHelper fills locationHelper.
    instance.locationHelper = analyticsSessionProvider.get();
  }
}
