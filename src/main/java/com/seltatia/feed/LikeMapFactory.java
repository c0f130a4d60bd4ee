/*
 * Builds a LikeLocationService on each get() call by passing the PostApi from dataProvider to
 * FeedModule.provideLikeMap. The module constructs a new service per call, and a null result is
 * rejected.
 */
package com.seltatia.feed;

import com.seltatia.api2.PostApi;
import com.seltatia.feed.likemap.LikeLocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LikeMapFactory implements Factory<LikeLocationService> {
  private final FeedModule module;

  private final Provider<PostApi> dataProvider;

  public LikeMapFactory(FeedModule module, Provider<PostApi> dataProvider) {  
    assert module != null;
    this.module = module;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override 
  public LikeLocationService get() {  
    // dataProvider is resolved again on every call, so each service gets the PostApi current at
    // that moment.
    return Preconditions.checkNotNull(
        module.provideLikeMap(dataProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LikeLocationService> create(FeedModule module, Provider<PostApi> dataProvider) {  
    return new LikeMapFactory(module, dataProvider);
  }
}
