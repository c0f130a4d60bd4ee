package com.seltatia.store;

import android.content.res.Resources;

import com.ngha.saman.R;
import com.seltatia.api.MemoryCache;
import com.seltatia.store.api.StoreService;
import com.seltatia.styles.api.StylesApi;
import com.seltatia.styles.cache.StyleCache;
import com.squareup.a.s;

import dagger.Module;
import dagger.Provides;

import g.x;

import i.m;

import javax.inject.Named;

@Module
public class StoreModule {

  /**
   * Returns a new repository on each call. Instances share state only through the injected caches.
   */
  @Provides
  public StoreRepository provideStoreRepository(StoreService service, StylesApi stylesApi, MemoryCache cache, StyleCache localStyles) {
    return new StoreRepository(service, stylesApi, cache, localStyles);
  }

  /**
   * The base address is read from the host_address string resource, so changing it needs no code
   * change.
   */
  @Provides
  StoreService provideStoreService(Resources resources, @Named x client, s gson) {
    return new m.a_2()
        .a(resources.getString(R.string.host_address))
        .a(i.a.a.a_2.a(gson))
        .a(client)
        .a()
        .a(StoreService.class);
  }

}
