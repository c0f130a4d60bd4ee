package com.seltatia.analytics;

import android.app.Application;

import com.seltatia.filestorage.FileStorage;

import dagger.Module;
import dagger.Provides;

import g.x;

import java.io.IOException;

import javax.inject.Named;

@Module
public class AnalyticsModule {

  @Provides
  SessionTracker provideSender(Application application) {
    return new SessionTracker(application);
  }

  @Provides
  @Named
  AnalyticsStorage provideNetworkStore(Application application, @Named x client) {
    return new RemoteAnalyticsStorage(client);
  }

  @Provides
  @Named
  AnalyticsStorage provideFileStore(Application application, @Named x client) {
    // Falls back to a store that keeps nothing if file storage cannot be opened, so this never
    // returns null.
    AnalyticsStorage result;
    try {
      result = new QueueAnalyticsStorage(new FileStorage(application));
    } catch (IOException e) {
      j.a.a_2.b(e, "PrismaAnalytics could not be created");
      result = new NoopAnalyticsStore();
    }

    return result;
  }
}
