/*
 * Fills the six @Inject fields of FeedNewPostActivity from providers handed over by
 * DaggerFeedNewPostComponent. create and the constructor only store the providers. injectMembers
 * calls each provider's get() once per call and assigns the result, so each injection may receive
 * new objects wherever a provider does not reuse them.
 */
package com.seltatia.feed.newpost;

import com.bumptech.glide.RequestManager;
import com.seltatia.location.LocationHelper;
import com.seltatia.login.ui.LoginNavigator;
import com.seltatia.profile.ProfileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedNewPostActivity_MembersInjector implements MembersInjector<FeedNewPostActivity> {
  private final Provider<RequestManager> imageLoaderProvider;
  private final Provider<NewPostUploader> feedPostServiceProvider;
  private final Provider<LocationNameLoader> feedPostStoreProvider;
  private final Provider<LocationHelper> eventTrackerProvider;
  private final Provider<ProfileRepository> profileManagerProvider;
  private final Provider<LoginNavigator> loginManagerProvider;

  /**
   * The asserts run only when assertions are enabled. Otherwise a null provider shows up later, as
   * a NullPointerException when injectMembers calls get() on it.
   */
  public FeedNewPostActivity_MembersInjector(Provider<RequestManager> imageLoaderProvider, Provider<NewPostUploader> feedPostServiceProvider, Provider<LocationNameLoader> feedPostStoreProvider, Provider<LocationHelper> eventTrackerProvider, Provider<ProfileRepository> profileManagerProvider, Provider<LoginNavigator> loginManagerProvider) {  
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert feedPostServiceProvider != null;
    this.feedPostServiceProvider = feedPostServiceProvider;
    assert feedPostStoreProvider != null;
    this.feedPostStoreProvider = feedPostStoreProvider;
    assert eventTrackerProvider != null;
    this.eventTrackerProvider = eventTrackerProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<FeedNewPostActivity> create(Provider<RequestManager> imageLoaderProvider, Provider<NewPostUploader> feedPostServiceProvider, Provider<LocationNameLoader> feedPostStoreProvider, Provider<LocationHelper> eventTrackerProvider, Provider<ProfileRepository> profileManagerProvider, Provider<LoginNavigator> loginManagerProvider) {  
      return new FeedNewPostActivity_MembersInjector(imageLoaderProvider, feedPostServiceProvider, feedPostStoreProvider, eventTrackerProvider, profileManagerProvider, loginManagerProvider);
  }

  @Override
  public void injectMembers(FeedNewPostActivity instance) {  
    // A null activity is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order. feedPostStoreProvider fills geocoder, and
    // eventTrackerProvider fills locationHelper.
    instance.imageLoader = imageLoaderProvider.get();
    instance.feedPostService = feedPostServiceProvider.get();
    instance.geocoder = feedPostStoreProvider.get();
    instance.locationHelper = eventTrackerProvider.get();
    instance.profileManager = profileManagerProvider.get();
    instance.loginManager = loginManagerProvider.get();
  
  }
}
