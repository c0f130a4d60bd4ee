/*
 * Adapts FeedNewPostModule.provideFeedPostStore to Dagger's Factory interface. It keeps the module
 * plus the location-API and LocationHelper providers, and pulls both providers on every get().
 */
package com.seltatia.feed.newpost;

import com.seltatia.api2.LocationApi;
import com.seltatia.location.LocationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedPostStoreFactory implements Factory<LocationNameLoader> {
  private final FeedNewPostModule module;
  private final Provider<LocationApi> userRepositoryProvider;
  private final Provider<LocationHelper> eventTrackerProvider;

  public FeedPostStoreFactory(FeedNewPostModule module, Provider<LocationApi> userRepositoryProvider, Provider<LocationHelper> eventTrackerProvider) {  
    assert module != null;
    this.module = module;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert eventTrackerProvider != null;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public LocationNameLoader get() {  
    // Each get() yields a new LocationNameLoader, since the module method constructs one per call.
    // A null result throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideFeedPostStore(userRepositoryProvider.get(), eventTrackerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * DaggerFeedNewPostComponent.initialize builds this factory through create.
   */
  public static Factory<LocationNameLoader> create(FeedNewPostModule module, Provider<LocationApi> userRepositoryProvider, Provider<LocationHelper> eventTrackerProvider) {  
    return new FeedPostStoreFactory(module, userRepositoryProvider, eventTrackerProvider);
  }
}
