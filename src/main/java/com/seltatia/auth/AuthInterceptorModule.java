/*
 * Dagger module that supplies AuthInterceptor built around the graph's SessionManager.
 */
package com.seltatia.auth;

import dagger.Module;
import dagger.Provides;

@Module
public class AuthInterceptorModule {

    @Provides
    AuthInterceptor provideAuthInterceptor(SessionManager sessionManager) {
        return new AuthInterceptor(sessionManager);
    }
}
