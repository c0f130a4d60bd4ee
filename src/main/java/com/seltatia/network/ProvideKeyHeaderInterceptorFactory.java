/*
 * Dagger factory that builds a new KeyHeaderInterceptor from the current AppSettings on each get,
 * through NetworkModule.provideKeyHeaderInterceptor.
 */
package com.seltatia.network;

import com.seltatia.settings.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideKeyHeaderInterceptorFactory implements Factory<KeyHeaderInterceptor> {
  private final NetworkModule module;
  private final Provider<AppSettings> appConfigProvider;

  public ProvideKeyHeaderInterceptorFactory(
      NetworkModule module, Provider<AppSettings> appConfigProvider) {
    // These asserts catch null providers only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public KeyHeaderInterceptor get() {
    // The settings provider is asked again per call, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideKeyHeaderInterceptor(appConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KeyHeaderInterceptor> create(
      NetworkModule module, Provider<AppSettings> appConfigProvider) {
    return new ProvideKeyHeaderInterceptorFactory(module, appConfigProvider);
  }
}
