/*
 * Adapts FeedNewPostModule.provideFeedPostService to Dagger's Factory interface. It stores the
 * module and three providers. On each get() it pulls the cache, the upload API and LocationHelper,
 * in that order, and passes them to the module method.
 */
package com.seltatia.feed.newpost;

import com.seltatia.api2.PostUploadApi;
import com.seltatia.cache.FeedCache;
import com.seltatia.location.LocationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedPostServiceFactory implements Factory<NewPostUploader> {
  private final FeedNewPostModule module;
  private final Provider<FeedCache> cacheManagerProvider;
  private final Provider<PostUploadApi> retrofitProvider;
  private final Provider<LocationHelper> eventTrackerProvider;

  /**
   * The asserts run only when assertions are enabled.
   */
  public FeedPostServiceFactory(FeedNewPostModule module, Provider<FeedCache> cacheManagerProvider, Provider<PostUploadApi> retrofitProvider, Provider<LocationHelper> eventTrackerProvider) {  
    assert module != null;
    this.module = module;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert eventTrackerProvider != null;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public NewPostUploader get() {  
    // If the module method returns null, this throws a NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(
        module.provideFeedPostService(cacheManagerProvider.get(), retrofitProvider.get(), eventTrackerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * DaggerFeedNewPostComponent.initialize builds this factory through create.
   */
  public static Factory<NewPostUploader> create(FeedNewPostModule module, Provider<FeedCache> cacheManagerProvider, Provider<PostUploadApi> retrofitProvider, Provider<LocationHelper> eventTrackerProvider) {  
    return new FeedPostServiceFactory(module, cacheManagerProvider, retrofitProvider, eventTrackerProvider);
  }
}
