/*
 * Dagger factory that builds the authorized client: get passes the base client, an AuthInterceptor
 * and an AuthErrorInterceptor to NetworkModule.provideAuthorizedClient.
 */
package com.seltatia.network;

import com.seltatia.auth.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class ProvideMetricsClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> baseClientProvider;
  /**
   * Supplies the AuthInterceptor that provideAuthorizedClient adds ahead of the error interceptor.
   */
  private final Provider<AuthInterceptor> metricsProvider;
  private final Provider<AuthErrorInterceptor> authErrorProvider;

  public ProvideMetricsClientFactory(
      NetworkModule module,
      Provider<OkHttpClient> baseClientProvider,
      Provider<AuthInterceptor> metricsProvider,
      Provider<AuthErrorInterceptor> authErrorProvider) {
    // These asserts run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert baseClientProvider != null;
    this.baseClientProvider = baseClientProvider;
    assert metricsProvider != null;
    this.metricsProvider = metricsProvider;
    assert authErrorProvider != null;
    this.authErrorProvider = authErrorProvider;
  }

  @Override
  public OkHttpClient get() {
    // All three providers are asked again on every get, so each call yields a new client with new
    // interceptors; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAuthorizedClient(
            baseClientProvider.get(), metricsProvider.get(), authErrorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<OkHttpClient> baseClientProvider,
      Provider<AuthInterceptor> metricsProvider,
      Provider<AuthErrorInterceptor> authErrorProvider) {
    return new ProvideMetricsClientFactory(
        module, baseClientProvider, metricsProvider, authErrorProvider);
  }
}
