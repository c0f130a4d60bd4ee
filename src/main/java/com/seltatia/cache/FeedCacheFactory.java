package com.seltatia.cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() builds a new FeedCache through CacheModule; nothing is kept between calls.
 */
public final class FeedCacheFactory implements Factory<FeedCache> {
  private final CacheModule module;
  
  public FeedCacheFactory(CacheModule module)  {
    assert module != null;
    this.module = module;
  }

  @Override public FeedCache get() {  
    return provideFeedCache(); 
  }

  public static Factory<FeedCache> create(CacheModule module) {  
    return new FeedCacheFactory(module);
  }

  public FeedCache provideFeedCache() {  
    // A null from the module becomes a NullPointerException here, with this message.
    return Preconditions.checkNotNull(
        module.provideFeedCache(), 
        "Cannot return null from a non-@Nullable @Provides method"); 
  }
}
