package com.seltatia;

import com.seltatia.analytics.AnalyticsStorage;
import com.seltatia.analytics.SessionTracker;
import com.seltatia.deviceinfo.DeviceInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Copies four provided values into PrismaApplication's fields.
 */
public final class PrismaApplicationMembersInjector implements MembersInjector<PrismaApplication> {
  private final Provider<SessionTracker> analyticsProvider;
  private final Provider<AnalyticsStorage> sessionProvider;
  private final Provider<AnalyticsStorage> preferencesProvider;
  private final Provider<DeviceInfo> configProvider;

  /**
   * Field names differ from what they receive. The second argument is the main analytics storage
   * and the third is the extra analytics storage.
   */
  public PrismaApplicationMembersInjector(
      Provider<SessionTracker> analyticsProvider,
      Provider<AnalyticsStorage> sessionProvider,
      Provider<AnalyticsStorage> preferencesProvider,
      Provider<DeviceInfo> configProvider) {  
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;  
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;  
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;  
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  public static MembersInjector<PrismaApplication> create(
      Provider<SessionTracker> analyticsProvider,
      Provider<AnalyticsStorage> sessionProvider,
      Provider<AnalyticsStorage> preferencesProvider,
      Provider<DeviceInfo> configProvider) {
    return new PrismaApplicationMembersInjector(
        analyticsProvider, sessionProvider, preferencesProvider, configProvider);
  }

  @Override
  public void injectMembers(PrismaApplication instance) {
    injectFields(instance);
  }

  /**
   * A null instance throws NullPointerException before any provider is read.
   */
  public void injectFields(PrismaApplication instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();  
    // The session field gets the AnalyticsStorage from the second argument.
    instance.session = sessionProvider.get();  
    instance.preferences = preferencesProvider.get();  
    // configProvider supplies the DeviceInfo.
    instance.deviceInfo = configProvider.get();
  }
}
