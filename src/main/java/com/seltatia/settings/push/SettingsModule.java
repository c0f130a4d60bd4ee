/*
 * Puts PushSettingsRepository into the dependency graph, building a new one around the given
 * PushApi on every call.
 */
package com.seltatia.settings.push;

import com.seltatia.api2.PushApi;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingsModule {

    @Provides
    PushSettingsRepository providePushSettingsRepository(PushApi pushApi) {
        return new PushSettingsRepository(pushApi);
    }
}
