/*
 * Dagger module that returns a new LocationHelper built from the application for each request.
 */
package com.seltatia.location;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

@Module
public class LocationModule {

    @Provides
    LocationHelper provideLocationHelper(Application application) {
        return new LocationHelper(application);
    }
}
