/*
 * Builds a new AppSettings on each get call from the current PreferenceStore and Resources,
 * delegating to AppSettingsModule.provideAppSettings. AppSettings holds nothing beyond these two
 * references, so instances given the same store see the same values.
 */
package com.seltatia.settings;

import android.content.res.Resources;

import com.seltatia.api.PreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppSettingsFactory implements Factory<AppSettings> {
  private final AppSettingsModule module;

  private final Provider<PreferenceStore> prefStoreProvider;

  private final Provider<Resources> resourcesProvider;

  public AppSettingsFactory(
      AppSettingsModule module,
      Provider<PreferenceStore> prefStoreProvider,
      Provider<Resources> resourcesProvider) {
    assert module != null;
    this.module = module;
    assert prefStoreProvider != null;
    this.prefStoreProvider = prefStoreProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AppSettings get() {
    // A null from the module method becomes a NullPointerException with the given message instead
    // of being injected.
    return Preconditions.checkNotNull(
        module.provideAppSettings(prefStoreProvider.get(), resourcesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppSettings> create(
      AppSettingsModule module,
      Provider<PreferenceStore> prefStoreProvider,
      Provider<Resources> resourcesProvider) {
    return new AppSettingsFactory(module, prefStoreProvider, resourcesProvider);
  }
}
