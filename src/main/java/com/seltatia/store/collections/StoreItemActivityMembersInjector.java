/*
 * Fills three fields of a StoreItemActivity: storeService, styleManager and imageLoader. It uses
 * providers that are fixed at construction and read again on every injection.
 */
package com.seltatia.store.collections;

import com.bumptech.glide.RequestManager;
import com.seltatia.store.StoreRepository;
import com.seltatia.styles.cache.StyleCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreItemActivityMembersInjector implements MembersInjector<StoreItemActivity> {
  private final Provider<StoreRepository> storeProvider;

  private final Provider<StyleCache> styleManagerProvider;

  private final Provider<RequestManager> glideProvider;

  public StoreItemActivityMembersInjector(
      Provider<StoreRepository> storeProvider,
      Provider<StyleCache> styleManagerProvider,
      Provider<RequestManager> glideProvider) {
    // These asserts are checked only when assertions are enabled. Without them, a null provider
    // fails later, inside injectMembers.
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert styleManagerProvider != null;
    this.styleManagerProvider = styleManagerProvider;
    assert glideProvider != null;
    this.glideProvider = glideProvider;
  }

  public static MembersInjector<StoreItemActivity> create(
      Provider<StoreRepository> storeProvider,
      Provider<StyleCache> styleManagerProvider,
      Provider<RequestManager> glideProvider) {
    return new StoreItemActivityMembersInjector(storeProvider, styleManagerProvider, glideProvider);
  }

  /**
   * A null activity throws NullPointerException before any field is touched. Otherwise each field
   * gets the value from its provider's get at the moment of the call.
   */
  @Override
  public void injectMembers(StoreItemActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.storeService = storeProvider.get();
    instance.styleManager = styleManagerProvider.get();
    instance.imageLoader = glideProvider.get();
  }
}
