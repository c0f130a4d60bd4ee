/*
 * Dagger members injector for AnalyticsService: it holds one provider per injected field and, on
 * each injectMembers call, asks each provider for a value and assigns it directly into the
 * service's package-visible fields.
 */
package com.seltatia.analytics;

import com.seltatia.api2.TrackingApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalyticsServiceMembersInjector implements MembersInjector<AnalyticsService> {
  private final Provider<TrackingApi> clientProvider;

  private final Provider<AnalyticsStorage> storeProvider;

  public AnalyticsServiceMembersInjector(
      Provider<TrackingApi> clientProvider,
      Provider<AnalyticsStorage> storeProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // at the first injectMembers call.
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<AnalyticsService> create(
      Provider<TrackingApi> clientProvider,
      Provider<AnalyticsStorage> storeProvider) {
    return new AnalyticsServiceMembersInjector(clientProvider, storeProvider);
  }

  @Override
  public void injectMembers(AnalyticsService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again, so whether services share an instance depends on the
    // provider.
    instance.trackingApi = clientProvider.get();
    instance.store = storeProvider.get();
  }
}
