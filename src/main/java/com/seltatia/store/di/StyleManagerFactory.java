/*
 * Dagger factory that makes a DefaultStyleLoader through StoreModule.createStyleManager, using
 * Resources and Moshi from the given providers.
 */
package com.seltatia.store.di;

import android.content.res.Resources;

import com.seltatia.styles.DefaultStyleLoader;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StyleManagerFactory implements Factory<DefaultStyleLoader> {
  private final StoreModule module;
  private final Provider<Resources> resourcesProvider;
  private final Provider<Moshi> picassoProvider;

  public StyleManagerFactory(StoreModule module, Provider<Resources> resourcesProvider, Provider<Moshi> picassoProvider) {
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public DefaultStyleLoader get() {
    // Each call builds a new loader from fresh provider values; a null result from the module
    // becomes a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.createStyleManager(resourcesProvider.get(), picassoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only wraps the constructor, with the same null checks.
   */
  public static Factory<DefaultStyleLoader> create(StoreModule module, Provider<Resources> resourcesProvider, Provider<Moshi> picassoProvider) {
    return new StyleManagerFactory(module, resourcesProvider, picassoProvider);
  }
}
