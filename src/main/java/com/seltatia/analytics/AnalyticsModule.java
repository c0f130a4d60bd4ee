/*
 * Dagger bindings for the session tracker and two analytics stores; the file-backed store falls
 * back to a store that drops everything if its file storage cannot be opened.
 */
package com.seltatia.analytics;

import android.app.Application;

import com.seltatia.filestorage.FileStorage;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

import java.io.IOException;

import javax.inject.Named;

@Module
public class AnalyticsModule {

  @Provides
  SessionTracker provideSessionTracker(Application application) {
    return new SessionTracker(application);
  }

  @Provides
  @Named
  AnalyticsStorage provideNetworkStore(Application application, @Named OkHttpClient client) {
    // The application argument is not used; only the client reaches the store.
    return new RemoteAnalyticsStorage(client);
  }

  @Provides
  @Named
  AnalyticsStorage provideFileStore(Application application, @Named OkHttpClient client) {
    AnalyticsStorage result;
    try {
      result = new QueueAnalyticsStorage(new FileStorage(application));
    } catch (IOException e) {
      timber.log.Timber.e(e, "PrismaAnalytics could not be created");
      // Returning the no-op store keeps this provider from ever yielding null.
      result = new NoopAnalyticsStore();
    }

    return result;
  }
}
