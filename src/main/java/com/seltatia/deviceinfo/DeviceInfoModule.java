/*
 * Dagger module that creates a new BuildAppVersionProvider, and a new DeviceInfo bound to the
 * Application, on each provider call.
 */
package com.seltatia.deviceinfo;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

@Module
public class DeviceInfoModule {
    @Provides
    AppVersionProvider provideAppVersionProvider(){
        return new BuildAppVersionProvider();
    }

    @Provides
    DeviceInfo provideDeviceInfo(Application application, AppVersionProvider appVersionProvider) {
        return new DeviceInfo(application, appVersionProvider);
    }
}
