/*
 * Fills the five dependency fields of a SettingsActivity from Dagger providers. The constructor,
 * or create, stores one provider per field. injectMembers hands off to injectActivity, which calls
 * each provider's get() once per injection and assigns the result, in field order. Nothing is
 * cached between injections, so whether two activities share an instance depends only on the
 * providers.
 */
package com.seltatia.settings.ui;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.seltatia.settings.AppSettings;
import com.seltatia.settings.SettingsSyncer;
import com.seltatia.settings.push.PushSettingsRepository;
import com.seltatia.styles.DeviceSupport;
import com.seltatia.styles.LoadProgress;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivityMembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<AppSettings> serviceProvider;
  private final Provider<SettingsSyncer> analyticsProvider;
  private final Provider<DeviceSupport> stylesManagerProvider;
  private final Provider<BehaviorRelay<LoadProgress>> relayProvider;
  private final Provider<PushSettingsRepository> settingsStorageProvider;

  /**
   * Each assert checks only when assertions are enabled at runtime. With them off, a null provider
   * is stored and fails later with a NullPointerException on its first get() in injectActivity.
   */
  public SettingsActivityMembersInjector(Provider<AppSettings> serviceProvider,
      Provider<SettingsSyncer> analyticsProvider,
      Provider<DeviceSupport> stylesManagerProvider,
      Provider<BehaviorRelay<LoadProgress>> relayProvider,
      Provider<PushSettingsRepository> settingsStorageProvider) {  
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert stylesManagerProvider != null;
    this.stylesManagerProvider = stylesManagerProvider;
    assert relayProvider != null;
    this.relayProvider = relayProvider;
    assert settingsStorageProvider != null;
    this.settingsStorageProvider = settingsStorageProvider;
  }

  /**
   * Static factory equivalent to the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<SettingsActivity> create(Provider<AppSettings> serviceProvider,
      Provider<SettingsSyncer> analyticsProvider,
      Provider<DeviceSupport> stylesManagerProvider,
      Provider<BehaviorRelay<LoadProgress>> relayProvider,
      Provider<PushSettingsRepository> settingsStorageProvider) {  
      return new SettingsActivityMembersInjector(serviceProvider, analyticsProvider, stylesManagerProvider, relayProvider, settingsStorageProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(SettingsActivity instance) {
    // A null activity is rejected before any provider is touched, so no provider's get() runs for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  
    // Each provider fills one field: serviceProvider the AppSettings, analyticsProvider the
    // SettingsSyncer, stylesManagerProvider the DeviceSupport, relayProvider the BehaviorRelay and
    // settingsStorageProvider the PushSettingsRepository.
    instance.appSettings = serviceProvider.get();
  
    instance.settingsSyncer = analyticsProvider.get();
  
    instance.deviceSupport = stylesManagerProvider.get();
  
    instance.styleStatusRelay = relayProvider.get();
  
    instance.pushSettingsRepository = settingsStorageProvider.get();
  }
}
