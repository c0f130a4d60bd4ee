/*
 * Dagger module for the store's network layer and repository. provideStoreService builds a
 * Retrofit StoreService that takes its base URL from the host_address string resource, reads JSON
 * through the supplied Moshi instance and sends calls through the supplied OkHttpClient.
 * provideStoreRepository combines that service with the styles API, the memory cache and the local
 * style cache.
 */
package com.seltatia.store;

import android.content.res.Resources;

import com.ngha.saman.R;
import com.seltatia.api.MemoryCache;
import com.seltatia.store.api.StoreService;
import com.seltatia.styles.api.StylesApi;
import com.seltatia.styles.cache.StyleCache;
import com.squareup.moshi.Moshi;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import javax.inject.Named;

@Module
public class StoreModule {

  @Provides
  public StoreRepository provideStoreRepository(StoreService service, StylesApi stylesApi, MemoryCache cache, StyleCache localStyles) {
    return new StoreRepository(service, stylesApi, cache, localStyles);
  }

  @Provides
  StoreService provideStoreService(Resources resources, @Named OkHttpClient client, Moshi gson) {
    // Each call builds a fresh Retrofit instance, and Retrofit rejects a resource string that is
    // not a valid absolute URL.
    return new Retrofit.Builder()
        .baseUrl(resources.getString(R.string.host_address))
        .addConverterFactory(MoshiConverterFactory.create(gson))
        .client(client)
        .build()
        .create(StoreService.class);
  }

}
