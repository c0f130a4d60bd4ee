/*
 * Dagger module that supplies an EventTracker built from the application context.
 */
package com.network;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

@Module
public class NetworkModule {

  @Provides EventTracker provideNetworkObserver(Application application) {
    return new EventTracker(application);
  }
}
