package com.seltatia.statistics;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

@Module
public class StatisticsModule {

  /**
   * Takes the Application, so the store holds no activity context.
   */
  @Provides
  StatisticsStore provideStatisticsStore(Application application) {
    return new StatisticsStore(application);
  }

}
