/*
 * Dagger factory for the key client. Each get passes the current base client and
 * KeyHeaderInterceptor to NetworkModule.provideKeyClient, which copies the base and appends the
 * config-host rewrite.
 */
package com.seltatia.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class ProvideKeyClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<KeyHeaderInterceptor> keyInterceptorProvider;

  public ProvideKeyClientFactory(
      NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<KeyHeaderInterceptor> keyInterceptorProvider) {
    // These asserts run only when assertions are enabled; otherwise nulls are stored as given.
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert keyInterceptorProvider != null;
    this.keyInterceptorProvider = keyInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are asked again on every get, so each call yields a new client; a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideKeyClient(clientProvider.get(), keyInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<KeyHeaderInterceptor> keyInterceptorProvider) {
    return new ProvideKeyClientFactory(module, clientProvider, keyInterceptorProvider);
  }
}
