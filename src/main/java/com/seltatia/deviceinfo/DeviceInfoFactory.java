/*
 * Builds DeviceInfo objects for Dagger: each get() pulls an Application and an AppVersionProvider
 * from the stored providers, passes them to the module's provideDeviceInfo and returns the result,
 * so every call yields a new DeviceInfo. A null result from the module throws a
 * NullPointerException with the given message.
 */
package com.seltatia.deviceinfo;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceInfoFactory implements Factory<DeviceInfo> {
  private final DeviceInfoModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AppVersionProvider> appVersionProviderProvider;

  public DeviceInfoFactory(
      DeviceInfoModule module, Provider<Application> applicationProvider, Provider<AppVersionProvider> appVersionProviderProvider) {
    // These asserts only check anything when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert appVersionProviderProvider != null;
    this.appVersionProviderProvider = appVersionProviderProvider;
  }

  @Override
  public DeviceInfo get() {
    return Preconditions.checkNotNull(
        module.provideDeviceInfo(applicationProvider.get(), appVersionProviderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceInfo> create(
      DeviceInfoModule module, Provider<Application> applicationProvider, Provider<AppVersionProvider> appVersionProviderProvider) {
    return new DeviceInfoFactory(module, applicationProvider, appVersionProviderProvider);
  }
}
