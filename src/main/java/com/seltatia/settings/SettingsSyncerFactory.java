/*
 * Produces a new SettingsSyncer on each get, resolving AppSettings and ConfigApi from their
 * providers and delegating to SettingsSyncModule.provideSyncer.
 */
package com.seltatia.settings;

import com.seltatia.api2.ConfigApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsSyncerFactory implements Factory<SettingsSyncer> {
  private final SettingsSyncModule module;

  private final Provider<AppSettings> settingsProvider;

  private final Provider<ConfigApi> apiProvider;

  public SettingsSyncerFactory(
      SettingsSyncModule module,
      Provider<AppSettings> settingsProvider,
      Provider<ConfigApi> apiProvider) {
    assert module != null;
    this.module = module;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public SettingsSyncer get() {
    // Both providers are asked at every call, so each syncer is built with the instances they
    // return then. A null module result becomes a NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.provideSyncer(settingsProvider.get(), apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsSyncer> create(
      SettingsSyncModule module,
      Provider<AppSettings> settingsProvider,
      Provider<ConfigApi> apiProvider) {
    return new SettingsSyncerFactory(module, settingsProvider, apiProvider);
  }
}
