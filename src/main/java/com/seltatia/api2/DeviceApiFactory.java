/*
 * Supplies DeviceApi to Dagger through ApiModule2.createDeviceApi. Like ConfigApiFactory, it keeps
 * its providers in the order Resources, client, Moshi, which is the order that method expects.
 * Providers are read only inside get(), and nothing is cached, so every get() produces a separate
 * Retrofit and service object.
 */
package com.seltatia.api2;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class DeviceApiFactory implements Factory<DeviceApi> {
  private final ApiModule2 module;
  private final Provider<Resources> resourcesProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Moshi> moshiProvider;

  public DeviceApiFactory(
      ApiModule2 module,
      Provider<Resources> resourcesProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider) {  
    // Runs only with Java assertions enabled; otherwise a null is stored and only surfaces when
    // get() calls the provider.
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert moshiProvider != null;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public DeviceApi get() {  
    // The module's result is null-checked, and a null becomes a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.createDeviceApi(resourcesProvider.get(), okHttpClientProvider.get(), moshiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");  
  }

  /**
   * Static creation path; it forwards the arguments unchanged to the constructor.
   */
  public static Factory<DeviceApi> create(
      ApiModule2 module, 
      Provider<Resources> resourcesProvider, 
      Provider<OkHttpClient> okHttpClientProvider, 
      Provider<Moshi> moshiProvider) {  
    return new DeviceApiFactory(module, resourcesProvider, okHttpClientProvider, moshiProvider);
  }
}
