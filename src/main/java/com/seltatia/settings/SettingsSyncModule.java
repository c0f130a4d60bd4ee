/*
 * Builds a SettingsSyncer from AppSettings and ConfigApi, swapping them into the syncer's
 * constructor order.
 */
package com.seltatia.settings;

import com.seltatia.api2.ConfigApi;

import dagger.Provides;

@dagger.Module
public class SettingsSyncModule {

    @Provides
    public SettingsSyncer provideSyncer(AppSettings settings, ConfigApi api) {
        return new SettingsSyncer(api, settings);
    }
}
