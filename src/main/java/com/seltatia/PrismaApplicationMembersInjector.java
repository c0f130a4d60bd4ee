/*
 * Sets four fields of a PrismaApplication from providers captured at construction: injectMembers
 * hands off to injectFields, which rejects a null instance and then calls get() on each provider
 * once per injection. Nothing is fetched until an injection runs.
 */
package com.seltatia;

import com.seltatia.analytics.AnalyticsStorage;
import com.seltatia.analytics.SessionTracker;
import com.seltatia.deviceinfo.DeviceInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrismaApplicationMembersInjector implements MembersInjector<PrismaApplication> {
  private final Provider<SessionTracker> sessionTrackerProvider;
  private final Provider<AnalyticsStorage> queuedStorageProvider;
  private final Provider<AnalyticsStorage> remoteStorageProvider;
  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * The second argument is the main (queued) analytics storage and the third is the extra (remote)
   * analytics storage.
   */
  public PrismaApplicationMembersInjector(
      Provider<SessionTracker> sessionTrackerProvider,
      Provider<AnalyticsStorage> queuedStorageProvider,
      Provider<AnalyticsStorage> remoteStorageProvider,
      Provider<DeviceInfo> deviceInfoProvider) {  
    // These checks run only with assertions enabled; otherwise a null provider shows up as a
    // NullPointerException during injection.
    assert sessionTrackerProvider != null;
    this.sessionTrackerProvider = sessionTrackerProvider;  
    assert queuedStorageProvider != null;
    this.queuedStorageProvider = queuedStorageProvider;  
    assert remoteStorageProvider != null;
    this.remoteStorageProvider = remoteStorageProvider;  
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static MembersInjector<PrismaApplication> create(
      Provider<SessionTracker> sessionTrackerProvider,
      Provider<AnalyticsStorage> queuedStorageProvider,
      Provider<AnalyticsStorage> remoteStorageProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new PrismaApplicationMembersInjector(
        sessionTrackerProvider, queuedStorageProvider, remoteStorageProvider, deviceInfoProvider);
  }

  @Override
  public void injectMembers(PrismaApplication instance) {
    injectFields(instance);
  }

  /**
   * Throws before any provider is read, so a null instance leaves every provider untouched; the
   * fields are assigned directly, so they must be visible from this package.
   */
  public void injectFields(PrismaApplication instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionTracker = sessionTrackerProvider.get();  
    // The queuedStorage field gets the AnalyticsStorage from the second argument.
    instance.queuedStorage = queuedStorageProvider.get();  
    instance.remoteStorage = remoteStorageProvider.get();  
    // deviceInfoProvider supplies the DeviceInfo.
    instance.deviceInfo = deviceInfoProvider.get();
  }
}
