/*
 * Dagger factory for the network analytics store: each get pulls both arguments from their
 * providers, calls AnalyticsModule.provideNetworkStore and throws a NullPointerException on a null
 * result, so each call returns a new store.
 */
package com.seltatia.analytics;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class NetworkStoreFactory implements Factory<AnalyticsStorage> {
  private final AnalyticsModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<OkHttpClient> xProvider;

  public NetworkStoreFactory(
      AnalyticsModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient> xProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert xProvider != null;
    this.xProvider = xProvider;
  }

  @Override
  public AnalyticsStorage get() {
    // The application is fetched even though provideNetworkStore only passes the client on.
    return Preconditions.checkNotNull(
        module.provideNetworkStore(applicationProvider.get(), xProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsStorage> create(
      AnalyticsModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient> xProvider) {
    return new NetworkStoreFactory(module, applicationProvider, xProvider);
  }
}
