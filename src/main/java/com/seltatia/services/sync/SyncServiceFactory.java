package com.seltatia.services.sync;

import com.seltatia.api2.DeviceApi;
import com.seltatia.deviceinfo.DeviceInfo;
import com.seltatia.location.LocationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every get() pulls all three providers and calls SyncModule again, so no SyncService is reused.
 */
public final class SyncServiceFactory implements Factory<SyncService> {
  private final SyncModule module;
  private final Provider<LocationHelper> locationHelperProvider;
  private final Provider<DeviceInfo> deviceInfoProvider;
  private final Provider<DeviceApi> deviceApiProvider;
  
  /**
   * These asserts run only when assertions are enabled; without them, a null provider surfaces
   * later as a NullPointerException inside get().
   */
  public SyncServiceFactory(SyncModule module, Provider<LocationHelper> locationHelperProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<DeviceApi> deviceApiProvider)  {
    assert module != null;
    this.module = module;
    assert locationHelperProvider != null;
    this.locationHelperProvider = locationHelperProvider;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
    assert deviceApiProvider != null;
    this.deviceApiProvider = deviceApiProvider;
  }

  @Override public SyncService get() {  
    return provideSyncService(); 
  }

  public static Factory<SyncService> create(SyncModule module, Provider<LocationHelper> locationHelperProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<DeviceApi> deviceApiProvider) {  
    return new SyncServiceFactory(module, locationHelperProvider, deviceInfoProvider, deviceApiProvider);
  }

  public SyncService provideSyncService() {  
    // The providers are asked in parameter order: location helper, then device info, then device
    // API.
    return Preconditions.checkNotNull(
        module.provideSyncService(locationHelperProvider.get(), deviceInfoProvider.get(), deviceApiProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method"); 
  }
}
