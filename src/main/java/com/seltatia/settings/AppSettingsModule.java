/*
 * Creates AppSettings from the injected PreferenceStore and Resources, making a new instance on
 * every call.
 */
package com.seltatia.settings;

import android.content.res.Resources;

import com.seltatia.api.PreferenceStore;

import dagger.Provides;

@dagger.Module
public class AppSettingsModule {
    @Provides
    public AppSettings provideAppSettings(PreferenceStore prefStore, Resources resources) {
        return new AppSettings(prefStore, resources);
    }
}
