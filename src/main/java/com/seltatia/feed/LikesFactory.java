/*
 * Builds a LikesLoaderFactory on each get() call from three providers via FeedModule.provideLikes.
 * The module creates a new instance per call and reorders the arguments for its constructor. A
 * null result is rejected with a NullPointerException.
 */
package com.seltatia.feed;

import com.seltatia.api2.PostApi;
import com.seltatia.location.LocationHelper;
import com.seltatia.feed.likes.LikesLoaderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LikesFactory implements Factory<LikesLoaderFactory> {
  private final FeedModule module;

  private final Provider<PostApi> dataProvider;

  /**
   * Supplies the LocationHelper, which provideLikes passes first to the LikesLoaderFactory
   * constructor.
   */
  private final Provider<LocationHelper> likeStoreProvider;

  private final Provider<PostCache> postCacheProvider;

  public LikesFactory(FeedModule module, Provider<PostApi> dataProvider, Provider<LocationHelper> likeStoreProvider, Provider<PostCache> postCacheProvider) {  
    assert module != null;
    this.module = module;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert likeStoreProvider != null;
    this.likeStoreProvider = likeStoreProvider;
    assert postCacheProvider != null;
    this.postCacheProvider = postCacheProvider;
  }

  @Override 
  public LikesLoaderFactory get() {  
    // Arguments follow provideLikes' parameter order: api, LocationHelper, post cache. The order
    // the constructor needs is set inside the module.
    return Preconditions.checkNotNull(
        module.provideLikes(dataProvider.get(), likeStoreProvider.get(), postCacheProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LikesLoaderFactory> create(FeedModule module, Provider<PostApi> dataProvider, Provider<LocationHelper> likeStoreProvider, Provider<PostCache> postCacheProvider) {  
    return new LikesFactory(module, dataProvider, likeStoreProvider, postCacheProvider);
  }
}
