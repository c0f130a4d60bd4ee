/*
 * Dagger factory for the plain auth client. Each get passes the current base client and
 * AuthHeaderInterceptor to NetworkModule.provideAuthPlainClient, which copies the base and appends
 * the host rewrite.
 */
package com.seltatia.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class ProvideAuthPlainClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<AuthHeaderInterceptor> authInterceptorProvider;

  public ProvideAuthPlainClientFactory(
      NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<AuthHeaderInterceptor> authInterceptorProvider) {
    // These asserts run only when assertions are enabled; otherwise nulls are stored as given.
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert authInterceptorProvider != null;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are asked again on every get, so each call yields a new client; a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAuthPlainClient(clientProvider.get(), authInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<AuthHeaderInterceptor> authInterceptorProvider) {
    return new ProvideAuthPlainClientFactory(module, clientProvider, authInterceptorProvider);
  }
}
