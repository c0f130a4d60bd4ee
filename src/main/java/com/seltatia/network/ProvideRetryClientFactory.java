/*
 * Dagger factory that yields a fresh copy of the base client on each get, through
 * NetworkModule.provideRetryClient.
 */
package com.seltatia.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class ProvideRetryClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> clientProvider;

  public ProvideRetryClientFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
    // These asserts check arguments only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public OkHttpClient get() {
    // The base provider is asked again per call, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRetryClient(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module, Provider<OkHttpClient> clientProvider) {
    return new ProvideRetryClientFactory(module, clientProvider);
  }
}
