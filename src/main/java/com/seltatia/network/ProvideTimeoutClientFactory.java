/*
 * Dagger factory for the timeout client. It needs no providers, since
 * NetworkModule.provideTimeoutClient builds the client from scratch on each get.
 */
package com.seltatia.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ProvideTimeoutClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public ProvideTimeoutClientFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideTimeoutClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module) {
    return new ProvideTimeoutClientFactory(module);
  }
}
