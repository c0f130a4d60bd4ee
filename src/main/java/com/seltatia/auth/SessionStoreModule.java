/*
 * Dagger module that creates the SessionStore from the Application context.
 */
package com.seltatia.auth;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

@Module
public class SessionStoreModule {

    @Provides
    SessionStore provideSessionStore(Application application) {
        return new SessionStore(application);
    }

}
