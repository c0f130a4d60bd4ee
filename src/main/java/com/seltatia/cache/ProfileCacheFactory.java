package com.seltatia.cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() builds a new ProfileCache through CacheModule; no instance is kept between calls.
 */
public final class ProfileCacheFactory implements Factory<ProfileCache> {
  private final CacheModule module;
  
  public ProfileCacheFactory(CacheModule module)  {
    assert module != null;
    this.module = module;
  }

  @Override public ProfileCache get() {  
    return provideProfileCache(); 
  }

  public static Factory<ProfileCache> create(CacheModule module) {  
    return new ProfileCacheFactory(module);
  }

  public ProfileCache provideProfileCache() {  
    // A null from the module becomes a NullPointerException here instead of reaching the injection
    // site.
    return Preconditions.checkNotNull(
        module.provideProfileCache(), 
        "Cannot return null from a non-@Nullable @Provides method"); 
  }
}
