/*
 * Holds nine providers. On each injectMembers call it takes one value from each and writes it into
 * a ProfileFragment field, in a fixed order. Provider names and fragment field names differ, so
 * the mapping follows constructor position and the assignment lines, not names.
 * ProfileFragmentComponentImpl passes its providers in that same order. If a provider's get()
 * throws, injection stops partway, and the fields after it stay unset.
 */
package com.seltatia.profile.ui;

import com.bumptech.glide.RequestManager;
import com.seltatia.feed.FeedItemStore;
import com.seltatia.feed.FeedRepository;
import com.seltatia.feed.newpost.NewPostUploader;
import com.seltatia.login.LoginInteractor;
import com.seltatia.login.LoginRouter;
import com.seltatia.login.ui.LoginNavigator;
import com.seltatia.profile.FacebookPhotoDownloader;
import com.seltatia.profile.ProfileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragmentMembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<LoginInteractor> loginManagerProvider;

  private final Provider<LoginRouter> loginSessionProvider;

  private final Provider<LoginNavigator> loginViewProvider;

  private final Provider<ProfileRepository> profileComponentProvider;

  private final Provider<FeedRepository> feedProvider;

  private final Provider<RequestManager> imageLoaderProvider;

  private final Provider<NewPostUploader> newPostProvider;

  private final Provider<FacebookPhotoDownloader> profileProvider;

  private final Provider<FeedItemStore> feedItemsProvider;

  /**
   * The asserts run only when the JVM has assertions enabled; otherwise a null provider is stored
   * and fails later inside injectMembers.
   */
  public ProfileFragmentMembersInjector(Provider<LoginInteractor> loginManagerProvider, Provider<LoginRouter> loginSessionProvider, Provider<LoginNavigator> loginViewProvider, Provider<ProfileRepository> profileComponentProvider, Provider<FeedRepository> feedProvider, Provider<RequestManager> imageLoaderProvider, Provider<NewPostUploader> newPostProvider, Provider<FacebookPhotoDownloader> profileProvider, Provider<FeedItemStore> feedItemsProvider) {
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
    assert loginSessionProvider != null;
    this.loginSessionProvider = loginSessionProvider;
    assert loginViewProvider != null;
    this.loginViewProvider = loginViewProvider;
    assert profileComponentProvider != null;
    this.profileComponentProvider = profileComponentProvider;
    assert feedProvider != null;
    this.feedProvider = feedProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert newPostProvider != null;
    this.newPostProvider = newPostProvider;
    assert profileProvider != null;
    this.profileProvider = profileProvider;
    assert feedItemsProvider != null;
    this.feedItemsProvider = feedItemsProvider;
  }

  /**
   * Same parameter order as the constructor; ProfileFragmentComponentImpl builds its injector
   * through this method.
   */
  public static MembersInjector<ProfileFragment> create(Provider<LoginInteractor> loginManagerProvider, Provider<LoginRouter> loginSessionProvider, Provider<LoginNavigator> loginViewProvider, Provider<ProfileRepository> profileComponentProvider, Provider<FeedRepository> feedProvider, Provider<RequestManager> imageLoaderProvider, Provider<NewPostUploader> newPostProvider, Provider<FacebookPhotoDownloader> profileProvider, Provider<FeedItemStore> feedItemsProvider) {
    return new ProfileFragmentMembersInjector(loginManagerProvider, loginSessionProvider, loginViewProvider, profileComponentProvider, feedProvider, imageLoaderProvider, newPostProvider, profileProvider, feedItemsProvider);
  }

  /**
   * Injecting the same fragment twice overwrites every field with fresh get() results.
   */
  @Override
  public void injectMembers(ProfileFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Names do not line up here: loginManagerProvider fills loginStateProvider, and
    // loginSessionProvider fills logoutHandler.
    instance.loginStateProvider = loginManagerProvider.get();
    instance.logoutHandler = loginSessionProvider.get();
    instance.loginNavigator = loginViewProvider.get();
    instance.profileRepository = profileComponentProvider.get();
    instance.feedRepository = feedProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.newPostRepository = newPostProvider.get();
    instance.facebookPhotoDownloader = profileProvider.get();
    // The FeedItemStore is stored as followRelations.
    instance.followRelations = feedItemsProvider.get();
  }
}
