package com.seltatia;

import android.app.Application;
import android.content.res.Resources;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the running Application and its Resources to the app graph.
 */
@Module
public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    Application application() {
        return application;
    }

    @Provides
    Resources resources() {
        return application.getResources();
    }
}
