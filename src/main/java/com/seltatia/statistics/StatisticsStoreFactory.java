package com.seltatia.statistics;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() asks the Application provider again and creates a new store over the same
 * "statistics" preferences file.
 */
public final class StatisticsStoreFactory implements Factory<StatisticsStore> {
  private final StatisticsModule module;
  private final Provider<Application> applicationProvider;
  
  public StatisticsStoreFactory(StatisticsModule module, Provider<Application> applicationProvider)  {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // in get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override public StatisticsStore get() {  
    return provideStatisticsStore(); 
  }

  public static Factory<StatisticsStore> create(StatisticsModule module, Provider<Application> applicationProvider) {  
    return new StatisticsStoreFactory(module, applicationProvider);
  }

  public StatisticsStore provideStatisticsStore() {  
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideStatisticsStore(applicationProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method"); 
  }
}
