/*
 * Dagger module that returns a new FileStorage bound to the Application on each call.
 */
package com.seltatia.filestorage;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

@Module
public class FileStorageModule {
    @Provides
    FileStorage provideFileStorage(Application application) {
        return new FileStorage(application);
    }
}
