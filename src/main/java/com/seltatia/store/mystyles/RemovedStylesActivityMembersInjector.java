/*
 * Does the same job for RemovedStylesActivity, setting its styleRepository, styleManager and
 * requestManager fields from the StyleRepository, StyleCache and RequestManager providers.
 * create() is only a static shortcut for the constructor. Each call to injectMembers pulls fresh
 * values from the providers. A null target fails with NullPointerException before any field is
 * set.
 */
package com.seltatia.store.mystyles;

import com.bumptech.glide.RequestManager;
import com.seltatia.styles.StyleRepository;
import com.seltatia.styles.cache.StyleCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemovedStylesActivityMembersInjector implements MembersInjector<RemovedStylesActivity> {
  private final Provider<StyleRepository> stylesProvider;

  private final Provider<StyleCache> styleDataProvider;

  private final Provider<RequestManager> imageLoaderProvider;

  public RemovedStylesActivityMembersInjector(
      Provider<StyleRepository> stylesProvider,
      Provider<StyleCache> styleDataProvider,
      Provider<RequestManager> imageLoaderProvider) {
    // These checks disappear when assertions are off, so a null provider only shows up when get()
    // is called during injection.
    assert stylesProvider != null;
    this.stylesProvider = stylesProvider;
    assert styleDataProvider != null;
    this.styleDataProvider = styleDataProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<RemovedStylesActivity> create(
      Provider<StyleRepository> stylesProvider,
      Provider<StyleCache> styleDataProvider,
      Provider<RequestManager> imageLoaderProvider) {
    return new RemovedStylesActivityMembersInjector(stylesProvider, styleDataProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(RemovedStylesActivity instance) {
    // The check comes first so no provider is queried for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.styleRepository = stylesProvider.get();
    instance.styleManager = styleDataProvider.get();
    instance.requestManager = imageLoaderProvider.get();
  }
}
