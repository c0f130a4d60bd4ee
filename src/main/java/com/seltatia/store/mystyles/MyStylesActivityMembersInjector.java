/*
 * Fills the three injected fields of a MyStylesActivity from the providers it was built with. The
 * providers are stored once, and injectMembers calls get() on each of them at that moment, so the
 * activity receives whatever the provider returns at that time. A null activity throws
 * NullPointerException before any provider is touched.
 */
package com.seltatia.store.mystyles;

import com.bumptech.glide.RequestManager;
import com.seltatia.styles.StyleRepository;
import com.seltatia.styles.cache.StyleCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyStylesActivityMembersInjector implements MembersInjector<MyStylesActivity> {
  private final Provider<StyleRepository> stylesProvider;

  private final Provider<StyleCache> styleDataProvider;

  private final Provider<RequestManager> imageLoaderProvider;

  public MyStylesActivityMembersInjector(
      Provider<StyleRepository> stylesProvider,
      Provider<StyleCache> styleDataProvider,
      Provider<RequestManager> imageLoaderProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails with NullPointerException on its first get().
    assert stylesProvider != null;
    this.stylesProvider = stylesProvider;
    assert styleDataProvider != null;
    this.styleDataProvider = styleDataProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<MyStylesActivity> create(
      Provider<StyleRepository> stylesProvider,
      Provider<StyleCache> styleDataProvider,
      Provider<RequestManager> imageLoaderProvider) {
    return new MyStylesActivityMembersInjector(stylesProvider, styleDataProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(MyStylesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.styleRepository = stylesProvider.get();
    // The StyleCache provider feeds the field named styleManager, not a field named after the
    // cache.
    instance.styleManager = styleDataProvider.get();
    instance.requestManager = imageLoaderProvider.get();
  }
}
