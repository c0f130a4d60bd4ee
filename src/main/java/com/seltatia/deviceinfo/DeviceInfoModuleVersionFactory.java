/*
 * Dagger factory whose get() asks the module for an AppVersionProvider on every call and throws
 * NullPointerException if the module returns null; it holds no other state.
 */
package com.seltatia.deviceinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceInfoModuleVersionFactory implements Factory<AppVersionProvider> {
  private final DeviceInfoModule module;

  public DeviceInfoModuleVersionFactory(DeviceInfoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AppVersionProvider get() {
    return Preconditions.checkNotNull(
        module.provideAppVersionProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppVersionProvider> create(DeviceInfoModule module) {
    return new DeviceInfoModuleVersionFactory(module);
  }
}
