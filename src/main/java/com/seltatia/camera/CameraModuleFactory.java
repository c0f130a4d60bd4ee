/*
 * Dagger Factory that builds a new CameraSettings on every get() from the PreferenceStore its
 * provider returns, and throws NullPointerException with the given message if the module returns
 * null.
 */
package com.seltatia.camera;

import com.seltatia.api.PreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CameraModuleFactory implements Factory<CameraSettings> {
  private final CameraModule module;

  private final Provider<PreferenceStore> preferencesProvider;

  public CameraModuleFactory(CameraModule module, Provider<PreferenceStore> preferencesProvider) {
    // Effective only with JVM assertions enabled.
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CameraSettings get() {
    return Preconditions.checkNotNull(
        module.provideCameraSettings(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, typed as Factory.
   */
  public static Factory<CameraSettings> create(
      CameraModule module, Provider<PreferenceStore> preferencesProvider) {
    return new CameraModuleFactory(module, preferencesProvider);
  }
}
