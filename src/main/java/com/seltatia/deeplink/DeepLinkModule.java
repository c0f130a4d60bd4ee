/*
 * Builds a DeepLinkHandler around the injected LoginInteractor, which the handler uses for its
 * authorization check.
 */
package com.seltatia.deeplink;

import com.seltatia.login.LoginInteractor;

import dagger.Provides;

@dagger.Module
public class DeepLinkModule {

    @Provides
    DeepLinkHandler provideDeepLinkHandler(LoginInteractor session) {
        return new DeepLinkHandler(session);
    }
}
