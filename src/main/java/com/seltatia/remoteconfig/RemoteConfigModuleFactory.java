/*
 * Dagger factory whose get() asks the module for a RemoteConfig each time and throws
 * NullPointerException if it is null; every RemoteConfig configures the same shared Firebase
 * instance.
 */
package com.seltatia.remoteconfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigModuleFactory implements Factory<RemoteConfig> {
  private final RemoteConfigModule module;

  public RemoteConfigModuleFactory(RemoteConfigModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RemoteConfig get() {
    return Preconditions.checkNotNull(
        module.provideRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoteConfig> create(RemoteConfigModule module) {
    return new RemoteConfigModuleFactory(module);
  }
}
