package com.seltatia.services.sync;

import com.seltatia.api2.DeviceApi;
import com.seltatia.deviceinfo.DeviceInfo;
import com.seltatia.location.LocationHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class SyncModule {

  /**
   * Not scoped, so every injection builds a new SyncService from these three dependencies.
   */
  @Provides SyncService provideSyncService(LocationHelper locationHelper, DeviceInfo deviceInfo, DeviceApi deviceApi) {
    return new SyncService(locationHelper, deviceInfo, deviceApi);
  }
}
