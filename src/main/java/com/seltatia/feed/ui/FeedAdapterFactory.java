/*
 * Supplies a FeedDetailItemFactory to Dagger by gathering eight dependencies from providers and
 * passing them to FeedModule2.provideFeedAdapter. Each get asks every provider again and calls the
 * module, which constructs a new FeedDetailItemFactory. So no instance is shared between calls
 * unless the providers themselves return shared objects. The constructor only stores the
 * providers, so no dependency is created until the first get.
 */
package com.seltatia.feed.ui;

import com.bumptech.glide.RequestManager;
import com.seltatia.feed.FeedItemStore;
import com.seltatia.feed.FeedRepository;
import com.seltatia.feed.PostCache;
import com.seltatia.feed.likes.LikesLoaderFactory;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.deviceinfo.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedAdapterFactory implements Factory<FeedDetailItemFactory>  {
  private final FeedModule2 module;

  private final Provider<RequestManager> glideProvider;

  private final Provider<FeedRepository> feedProvider;

  private final Provider<FeedItemStore> feedItemsProvider;

  private final Provider<LikesLoaderFactory> likesProvider;

  private final Provider<ProfileRepository> profileProvider;

  private final Provider<ProfileNavigator> profileUiProvider;

  /**
   * Despite its name, this provider yields the PostCache passed seventh to the module method.
   */
  private final Provider<PostCache> feedSettingsProvider;

  /**
   * Despite its name, this provider yields the DeviceInfo passed last to the module method.
   */
  private final Provider<DeviceInfo> presenterProvider;

  public FeedAdapterFactory(
      FeedModule2 module,
      Provider<RequestManager> glideProvider,
      Provider<FeedRepository> feedProvider,
      Provider<FeedItemStore> feedItemsProvider,
      Provider<LikesLoaderFactory> likesProvider,
      Provider<ProfileRepository> profileProvider,
      Provider<ProfileNavigator> profileUiProvider,
      Provider<PostCache> feedSettingsProvider,
      Provider<DeviceInfo> presenterProvider) {
    // These null checks are asserts, so they only apply with -ea. Otherwise, a null provider
    // surfaces later as a NullPointerException inside provideFeedAdapter.
    assert module != null;
    this.module = module;
    assert glideProvider != null;
    this.glideProvider = glideProvider;
    assert feedProvider != null;
    this.feedProvider = feedProvider;
    assert feedItemsProvider != null;
    this.feedItemsProvider = feedItemsProvider;
    assert likesProvider != null;
    this.likesProvider = likesProvider;
    assert profileProvider != null;
    this.profileProvider = profileProvider;
    assert profileUiProvider != null;
    this.profileUiProvider = profileUiProvider;
    assert feedSettingsProvider != null;
    this.feedSettingsProvider = feedSettingsProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FeedDetailItemFactory get() {
    return provideFeedAdapter();
  }

  public FeedDetailItemFactory provideFeedAdapter() {
    // Every argument has a distinct type, so passing providers in the wrong order fails to compile
    // rather than swapping values silently. Adding a dependency means updating the fields,
    // constructor, create and this call together.
    return Preconditions.checkNotNull(
        module.provideFeedAdapter(
            glideProvider.get(),
            feedProvider.get(),
            feedItemsProvider.get(),
            likesProvider.get(),
            profileProvider.get(),
            profileUiProvider.get(),
            feedSettingsProvider.get(),
            presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor. It keeps the argument order of provideFeedAdapter, which it must
   * match one for one.
   */
  public static Factory<FeedDetailItemFactory> create(
      FeedModule2 module,
      Provider<RequestManager> glideProvider,
      Provider<FeedRepository> feedProvider,
      Provider<FeedItemStore> feedItemsProvider,
      Provider<LikesLoaderFactory> likesProvider,
      Provider<ProfileRepository> profileProvider,
      Provider<ProfileNavigator> profileUiProvider,
      Provider<PostCache> feedSettingsProvider,
      Provider<DeviceInfo> presenterProvider) {
    return new FeedAdapterFactory(module, glideProvider, feedProvider, feedItemsProvider, likesProvider, profileProvider, profileUiProvider, feedSettingsProvider, presenterProvider);
  }
}
