/*
 * Fills five fields of a StoreStyleActivity from providers that are fixed at construction. The
 * component's inject method passes the activity here. Each injection calls get on every provider,
 * so the values are whatever the providers return at that moment.
 */
package com.seltatia.store.collections;

import com.bumptech.glide.RequestManager;
import com.seltatia.feed.FeedRepository;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.store.StoreRepository;
import com.seltatia.styles.cache.StyleCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreStyleActivityMembersInjector
    implements MembersInjector<StoreStyleActivity> {
  private final Provider<StoreRepository> storeProvider;

  private final Provider<StyleCache> styleManagerProvider;

  private final Provider<ProfileRepository> profileProvider;

  private final Provider<FeedRepository> feedProvider;

  private final Provider<RequestManager> glideProvider;

  public StoreStyleActivityMembersInjector(
      Provider<StoreRepository> storeProvider,
      Provider<StyleCache> styleManagerProvider,
      Provider<ProfileRepository> profileProvider,
      Provider<FeedRepository> feedProvider,
      Provider<RequestManager> glideProvider) {
    // The assert checks run only with assertions enabled. Otherwise a null provider is stored and
    // fails at injectMembers instead.
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert styleManagerProvider != null;
    this.styleManagerProvider = styleManagerProvider;
    assert profileProvider != null;
    this.profileProvider = profileProvider;
    assert feedProvider != null;
    this.feedProvider = feedProvider;
    assert glideProvider != null;
    this.glideProvider = glideProvider;
  }

  public static MembersInjector<StoreStyleActivity> create(
      Provider<StoreRepository> storeProvider,
      Provider<StyleCache> styleManagerProvider,
      Provider<ProfileRepository> profileProvider,
      Provider<FeedRepository> feedProvider,
      Provider<RequestManager> glideProvider) {
    return new StoreStyleActivityMembersInjector(
        storeProvider, styleManagerProvider, profileProvider, feedProvider, glideProvider);
  }

  /**
   * Throws NullPointerException for a null activity before assigning anything. The fields are set
   * in a fixed order, so a provider that throws leaves the earlier fields already assigned and the
   * later ones unset.
   */
  @Override
  public void injectMembers(StoreStyleActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.storeService = storeProvider.get();
    instance.styleManager = styleManagerProvider.get();
    instance.profileManager = profileProvider.get();
    instance.feedService = feedProvider.get();
    instance.imageLoader = glideProvider.get();
  }
}
