/*
 * Dagger module that keeps one Activity and passes it, together with a FeedRepository, ProfileApi
 * and RequestManager supplied by the graph, into a new UserProfilePresenter on every call; all
 * presenters from one module share that Activity.
 */
package com.seltatia.profile.ui;

import android.app.Activity;

import com.bumptech.glide.RequestManager;
import com.seltatia.feed.FeedRepository;
import com.seltatia.profile.ProfileApi;

import dagger.Module;
import dagger.Provides;

@Module
public class ProfileModule {

  private final Activity activity;

  public ProfileModule(Activity activity) {
    this.activity = activity;
  }

  @Provides UserProfilePresenter provideProfileHeaderPresenter(FeedRepository feedRepository, ProfileApi profileApi, RequestManager requestManager) {
    return new UserProfilePresenter(feedRepository, profileApi, requestManager, activity);
  }
}
