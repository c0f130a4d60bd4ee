/*
 * Dagger factory that asks AppModule for the LoadProgress relay on each get call and throws when
 * the module returns null.
 */
package com.seltatia.di;

import com.seltatia.styles.LoadProgress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCacheFactory implements Factory<com.jakewharton.rxrelay.BehaviorRelay<LoadProgress>> {
  private final AppModule module;

  public AppModule_ProvideCacheFactory(AppModule module) {
    // The assert runs only when assertions are enabled; otherwise a null module fails on the first
    // get.
    assert module != null;
    this.module = module;
  }

  public com.jakewharton.rxrelay.BehaviorRelay<LoadProgress> get() {
    return Preconditions.checkNotNull(
        module.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.jakewharton.rxrelay.BehaviorRelay<LoadProgress>> create(AppModule module) {
    return new AppModule_ProvideCacheFactory(module);
  }
}
