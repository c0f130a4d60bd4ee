/*
 * Dagger module whose provider methods build a PreferenceStore from the Application and Moshi
 * instance, and a new MemoryCache on each call.
 */
package com.seltatia.api;

import android.app.Application;

import com.squareup.moshi.Moshi;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    @Provides
    PreferenceStore providePreferenceStore(Application application, Moshi serializer) {
        return new PreferenceStore(application, serializer);
    }

    @Provides
    MemoryCache provideMemoryCache() {
        return new MemoryCache();
    }
}
