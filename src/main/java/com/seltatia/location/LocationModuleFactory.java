/*
 * Dagger factory for LocationHelper: each get fetches the application from its provider, asks
 * LocationModule for a helper and throws a NullPointerException if it returns null, so every call
 * builds a new helper.
 */
package com.seltatia.location;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModuleFactory implements Factory<LocationHelper> {
  private final LocationModule module;

  private final Provider<Application> applicationProvider;

  public LocationModuleFactory(LocationModule module, Provider<Application> applicationProvider) {
    // These asserts check the arguments only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationHelper get() {
    return Preconditions.checkNotNull(
        module.provideLocationHelper(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationHelper> create(
      LocationModule module, Provider<Application> applicationProvider) {
    return new LocationModuleFactory(module, applicationProvider);
  }
}
