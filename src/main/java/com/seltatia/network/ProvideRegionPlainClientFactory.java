/*
 * Dagger factory for the plain region client. Each get passes the current base client and
 * RegionHeaderInterceptor to NetworkModule.provideRegionPlainClient, which keeps the default
 * socket factory and adds the feed-host rewrite.
 */
package com.seltatia.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class ProvideRegionPlainClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<RegionHeaderInterceptor> regionInterceptorProvider;

  public ProvideRegionPlainClientFactory(
      NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<RegionHeaderInterceptor> regionInterceptorProvider) {
    // These asserts run only when assertions are enabled; otherwise nulls are stored as given.
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert regionInterceptorProvider != null;
    this.regionInterceptorProvider = regionInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are asked again on every get, so each call yields a new client; a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRegionPlainClient(clientProvider.get(), regionInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<RegionHeaderInterceptor> regionInterceptorProvider) {
    return new ProvideRegionPlainClientFactory(module, clientProvider, regionInterceptorProvider);
  }
}
