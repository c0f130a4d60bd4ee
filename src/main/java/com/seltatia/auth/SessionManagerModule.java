/*
 * Dagger module that supplies a SessionManager wrapping the graph's SessionStore.
 */
package com.seltatia.auth;

import dagger.Module;
import dagger.Provides;

@Module
public class SessionManagerModule {

    @Provides
    SessionManager provideSessionManager(SessionStore sessionStore) {
        return new SessionManager(sessionStore);
    }

}
