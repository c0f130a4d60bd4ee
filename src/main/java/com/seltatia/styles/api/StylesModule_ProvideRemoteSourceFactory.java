/*
 * Dagger factory for the ModelDownloader that StylesModule builds from the host address resource
 * and the shared client.
 */
package com.seltatia.styles.api;

import android.content.res.Resources;

import com.dradaza.ModelDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Builds ModelDownloader through StylesModule, reading the resources and client from their providers
 * again on every get().
 */
public final class StylesModule_ProvideRemoteSourceFactory implements Factory<ModelDownloader> {
  private final StylesModule module;

  private final Provider<Resources> resourcesProvider;

  private final Provider<OkHttpClient> clientProvider;

  public StylesModule_ProvideRemoteSourceFactory(
      StylesModule module,
      Provider<Resources> resourcesProvider,
      Provider<OkHttpClient> clientProvider) {
    // These null checks rely on assert, so they are skipped unless assertions are enabled; a null
    // provider then fails only at the first get().
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public ModelDownloader get() {
    // If provideRemoteSource returns null, checkNotNull throws NullPointerException with the given
    // message instead of handing null to the caller.
    return Preconditions.checkNotNull(
        module.provideRemoteSource(resourcesProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, but returns the factory typed as Factory<ModelDownloader>.
   */
  public static Factory<ModelDownloader> create(
      StylesModule module,
      Provider<Resources> resourcesProvider,
      Provider<OkHttpClient> clientProvider) {
    return new StylesModule_ProvideRemoteSourceFactory(module, resourcesProvider, clientProvider);
  }
}
