/*
 * Dagger factory that exposes StoreModule.provideStoreService as a Factory. Every get() asks the
 * Resources, OkHttpClient and Moshi providers for values and lets the module build a new Retrofit
 * service, with no caching here.
 */
package com.seltatia.store;

import android.content.res.Resources;

import com.seltatia.store.api.StoreService;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class StoreModule_ProvideStoreServiceFactory implements Factory<StoreService> {
  private final StoreModule module;
  private final Provider<Resources> resources;
  private final Provider<OkHttpClient> client;
  private final Provider<Moshi> gson;

  public StoreModule_ProvideStoreServiceFactory(StoreModule module,
      Provider<Resources> resources,
      Provider<OkHttpClient> client,
      Provider<Moshi> gson) {  
    assert module != null;
    this.module = module;
    assert resources != null;
    this.resources = resources;
    assert client != null;
    this.client = client;
    assert gson != null;
    this.gson = gson;
  }

  @Override
  public StoreService get() {  
    // A null result from the module is turned into a NullPointerException carrying this message,
    // so callers never receive null.
    return Preconditions.checkNotNull(
        module.provideStoreService(resources.get(), client.get(), gson.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoreService> create(StoreModule module,
      Provider<Resources> resources,
      Provider<OkHttpClient> client,
      Provider<Moshi> gson) {  
    return new StoreModule_ProvideStoreServiceFactory(module, resources, client, gson);
  }
}
