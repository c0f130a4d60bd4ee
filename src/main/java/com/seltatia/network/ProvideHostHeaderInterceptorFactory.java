/*
 * Dagger factory that gets a TokenProvider from NetworkModule.provideHostHeaderInterceptor, using
 * the current AppSettings on each get.
 */
package com.seltatia.network;

import com.seltatia.settings.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideHostHeaderInterceptorFactory implements Factory<TokenProvider> {
  private final NetworkModule module;
  private final Provider<AppSettings> appConfigProvider;

  public ProvideHostHeaderInterceptorFactory(
      NetworkModule module, Provider<AppSettings> appConfigProvider) {
    // These asserts reject nulls only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public TokenProvider get() {
    // A new TokenProvider comes back on each call; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideHostHeaderInterceptor(appConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TokenProvider> create(
      NetworkModule module, Provider<AppSettings> appConfigProvider) {
    return new ProvideHostHeaderInterceptorFactory(module, appConfigProvider);
  }
}
