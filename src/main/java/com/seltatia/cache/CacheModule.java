package com.seltatia.cache;

import dagger.Module;
import dagger.Provides;

/**
 * Neither method is scoped, so every injection gets a new, empty cache.
 */
@Module
public class CacheModule {

  @Provides ProfileCache provideProfileCache() {
    return new ProfileCache();
  }

  @Provides FeedCache provideFeedCache() {
    return new FeedCache();
  }
}
