/*
 * Dagger factory that exposes StoreModule.provideStoreRepository as a Factory. It keeps the module
 * and one provider per argument. Every get() pulls a fresh value from each provider and calls the
 * module, so no StoreRepository is cached here.
 */
package com.seltatia.store;

import com.seltatia.api.MemoryCache;
import com.seltatia.store.api.StoreService;
import com.seltatia.styles.api.StylesApi;
import com.seltatia.styles.cache.StyleCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvideStoreRepositoryFactory implements Factory<StoreRepository> {
  private final StoreModule module;
  private final Provider<StoreService> serviceProvider;
  private final Provider<StylesApi> stylesApiProvider;
  private final Provider<MemoryCache> cacheProvider;
  private final Provider<StyleCache> localStylesProvider;

  public StoreModule_ProvideStoreRepositoryFactory(StoreModule module,
      Provider<StoreService> serviceProvider,
      Provider<StylesApi> stylesApiProvider,
      Provider<MemoryCache> cacheProvider,
      Provider<StyleCache> localStylesProvider) {  
    // The asserts check only when assertions are enabled; otherwise a null provider surfaces later
    // as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert stylesApiProvider != null;
    this.stylesApiProvider = stylesApiProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert localStylesProvider != null;
    this.localStylesProvider = localStylesProvider;
  }

  @Override
  public StoreRepository get() {  
    // Arguments are evaluated left to right, so the StoreService provider runs first. An exception
    // from any provider leaves get() before the module method runs. A null result throws a
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideStoreRepository(serviceProvider.get(), stylesApiProvider.get(), cacheProvider.get(), localStylesProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoreRepository> create(StoreModule module,
      Provider<StoreService> serviceProvider,
      Provider<StylesApi> stylesApiProvider,
      Provider<MemoryCache> cacheProvider,
      Provider<StyleCache> localStylesProvider) {  
    return new StoreModule_ProvideStoreRepositoryFactory(module, serviceProvider, stylesApiProvider, cacheProvider, localStylesProvider);
  }
}
