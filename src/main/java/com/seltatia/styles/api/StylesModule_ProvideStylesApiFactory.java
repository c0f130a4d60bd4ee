/*
 * Dagger factory that builds a StylesApi through StylesModule from the current Resources,
 * OkHttpClient and Moshi provider values. Each get() calls provideStylesApi again and so gets a
 * fresh Retrofit proxy.
 */
package com.seltatia.styles.api;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class StylesModule_ProvideStylesApiFactory
    implements Factory<StylesApi> {
  private final StylesModule module;

  private final Provider<Resources> resourcesProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Moshi> converterProvider;

  public StylesModule_ProvideStylesApiFactory(
      StylesModule module,
      Provider<Resources> resourcesProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Moshi> converterProvider) {
    // Asserts run only with assertions enabled; otherwise a null provider fails on the first
    // get().
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
  }

  @Override
  public StylesApi get() {
    // Providers are read in parameter order: resources, client, converter. A null result is turned
    // into a NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.provideStylesApi(
            resourcesProvider.get(), clientProvider.get(), converterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the factory typed as Factory<StylesApi>.
   */
  public static Factory<StylesApi> create(
      StylesModule module,
      Provider<Resources> resourcesProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Moshi> converterProvider) {
    return new StylesModule_ProvideStylesApiFactory(
        module, resourcesProvider, clientProvider, converterProvider);
  }
}
