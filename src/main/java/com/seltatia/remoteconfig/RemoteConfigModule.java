/*
 * Dagger module that creates a new RemoteConfig on each call.
 */
package com.seltatia.remoteconfig;

import dagger.Module;
import dagger.Provides;

@Module
public class RemoteConfigModule {

    @Provides
    RemoteConfig provideRemoteConfig() {
        return new RemoteConfig();
    }
}
