/*
 * Builds a SuggestedFriendsRepository on each get() call by passing the PostApi from dataProvider
 * to FeedModule.provideSuggestedFriends. The module creates a new repository every time, and a
 * null result is rejected with a NullPointerException.
 */
package com.seltatia.feed;

import com.seltatia.api2.PostApi;
import com.seltatia.feed.suggestedfriends.SuggestedFriendsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SuggestedFriendsFactory implements Factory<SuggestedFriendsRepository> {
  private final FeedModule module;

  private final Provider<PostApi> dataProvider;

  public SuggestedFriendsFactory(FeedModule module, Provider<PostApi> dataProvider) {  
    assert module != null;
    this.module = module;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override 
  public SuggestedFriendsRepository get() {  
    // dataProvider is resolved again on every call, so the PostApi is never held by this factory.
    return Preconditions.checkNotNull(
        module.provideSuggestedFriends(dataProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SuggestedFriendsRepository> create(FeedModule module, Provider<PostApi> dataProvider) {  
    return new SuggestedFriendsFactory(module, dataProvider);
  }
}
