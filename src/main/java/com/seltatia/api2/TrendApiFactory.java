/*
 * Stores the module and the client, Moshi and Resources providers, and uses them only from get().
 * get() passes them to createPushApi in that order. If the module returns null, get() throws a
 * NullPointerException with a fixed message instead of returning null to Dagger.
 */
package com.seltatia.api2;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Dagger factory that produces PushApi by calling createPushApi on every get(). Nothing is
 * cached, so each call builds a new Retrofit.
 */
public final class TrendApiFactory implements Factory<PushApi> {
  private final ApiModule2 module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Moshi> moshiProvider;
  private final Provider<Resources> resourcesProvider;

  public TrendApiFactory(
      ApiModule2 module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<Resources> resourcesProvider) {  
    // These asserts apply only with Java assertions enabled; otherwise a null is accepted and
    // fails at the first get().
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert moshiProvider != null;
    this.moshiProvider = moshiProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public PushApi get() {  
    // Each call fetches fresh values from the three providers before delegating to the module.
    return Preconditions.checkNotNull(
        module.createPushApi(okHttpClientProvider.get(), moshiProvider.get(), resourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");  
  }

  /**
   * Static creation helper that forwards its arguments unchanged to the constructor.
   */
  public static Factory<PushApi> create(
      ApiModule2 module, 
      Provider<OkHttpClient> okHttpClientProvider, 
      Provider<Moshi> moshiProvider, 
      Provider<Resources> resourcesProvider) {  
    return new TrendApiFactory(module, okHttpClientProvider, moshiProvider, resourcesProvider);
  }
}
