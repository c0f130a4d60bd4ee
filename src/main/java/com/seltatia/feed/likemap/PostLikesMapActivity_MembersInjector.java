/*
 * Dagger members injector for PostLikesMapActivity. create and the constructor both take a
 * provider for LikeLocationService; injectMembers then writes it into the activity.
 */
package com.seltatia.feed.likemap;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's likeLocationService, and the provider is asked again on every injectMembers call.
 */
public final class PostLikesMapActivity_MembersInjector implements MembersInjector<PostLikesMapActivity> {
  private final Provider<LikeLocationService> presenterProvider;

  public PostLikesMapActivity_MembersInjector(Provider<LikeLocationService> presenterProvider) {  
    // Only checked when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PostLikesMapActivity> create(Provider<LikeLocationService> presenterProvider) {  
      return new PostLikesMapActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PostLikesMapActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Works because the field is package-private and this class shares the activity's package.
    instance.likeLocationService = presenterProvider.get();
  }
}
