/*
 * Supplies the notification token classes to Dagger: a new TokenProvider on each request, and a
 * TokenUploader built from the push API, the device info and that provider.
 */
package com.seltatia.notifications;

import com.seltatia.api2.PushApi;
import com.seltatia.deviceinfo.DeviceInfo;

import dagger.Module;
import dagger.Provides;

@Module
public class NotificationModule {
  @Provides
  TokenProvider provideTokenProvider() {
    return new TokenProvider();
  }

  @Provides
  TokenUploader provideTokenUploader(PushApi apiService, DeviceInfo deviceInfo, TokenProvider tokenProvider) {
    return new TokenUploader(apiService, deviceInfo, tokenProvider);
  }
}
