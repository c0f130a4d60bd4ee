/*
 * Dagger Factory for MemoryCache: each get() calls the module's provider method again and passes
 * the result through Preconditions.checkNotNull with the non-null message.
 */
package com.seltatia.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_MemoryCacheFactory implements Factory<MemoryCache> {
  private final AppModule module;

  public AppModule_MemoryCacheFactory(AppModule module) {
    // The assert runs only when assertions are enabled, so a null module otherwise surfaces only
    // at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public MemoryCache get() {
    return provideMemoryCache();
  }

  public static Factory<MemoryCache> create(AppModule module) {
    return new AppModule_MemoryCacheFactory(module);
  }

  public MemoryCache provideMemoryCache() {
    return Preconditions.checkNotNull(
        module.provideMemoryCache(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
