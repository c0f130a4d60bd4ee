/*
 * Loads store data from StoreService and resolves styles, sharing one MemoryCache entry under the
 * key "store" between its methods. fetchStore replaces that entry, fetchCollection merges styles
 * into it, and getStyle reads it first. Every method is lazy: the blocking Retrofit execute() runs
 * only on subscription, on the subscribing thread. Any exception from the call or the mapping
 * reaches the subscriber as an error.
 */
package com.seltatia.store;

import com.seltatia.api.MemoryCache;
import com.seltatia.store.api.StoreBlockResponse;
import com.seltatia.store.api.StoreResponse;
import com.seltatia.store.api.StoreService;
import com.seltatia.store.model.StoreBlock;
import com.seltatia.store.model.StoreData;
import com.seltatia.store.model.StoreMapper;
import com.seltatia.styles.api.StylesApi;
import com.seltatia.styles.api.model.StyleCodesRequest;
import com.seltatia.styles.cache.StyleCache;
import com.seltatia.styles.model.Style;
import com.seltatia.styles.model.StyleConverter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Single;
import rx.functions.Action1;

public class StoreRepository {

  private final StoreService service;
  private final StylesApi stylesApi;
  private final MemoryCache cache;
  private final StyleCache localStyles;

  public StoreRepository(StoreService service, StylesApi stylesApi, MemoryCache cache, StyleCache localStyles) {
    this.service = service;
    this.stylesApi = stylesApi;
    this.cache = cache;
    this.localStyles = localStyles;
  }

  /**
   * Emits one StoreBlock built by StoreMapper.mapCollection. For an unsuccessful response,
   * Retrofit's body() is null, so the dereference throws and the subscriber gets onError.
   */
  public Observable<StoreBlock> fetchCollection(final String collectionId) {
    return Observable
        .fromCallable(new Callable<StoreBlock>() {
          @Override
          public StoreBlock call() throws Exception {
            return StoreMapper.mapCollection(
                service.fetchCollection(collectionId).execute().body().collection);
          }
        })
        .doOnNext(new Action1<StoreBlock>() {
          @Override
          public void call(StoreBlock storeBlock) {
            // Make the collection's styles resolvable through the cached store
            StoreData data = cache.get("store", StoreData.class);
            // If no store is cached yet, the collection's styles are kept nowhere, so getStyle
            // falls through to the local cache or the API. Example: the cached store knows styles
            // A and B and the collection holds C; afterwards getStyle("C") is answered from the
            // cache.
            if (data != null) {
              data.addStyles(storeBlock.getStyles());
              cache.put("store", data);
            }
          }
        });
  }

  public Observable<StoreData> fetchStore() {
    return Observable.fromCallable(new Callable<StoreData>() {
      @Override
      public StoreData call() throws Exception {
        StoreResponse response = service.fetchStore().execute().body();
        return StoreMapper.toStore(response);
      }
    }).doOnNext(new Action1<StoreData>() {
      @Override
      public void call(StoreData data) {
        // Replaces any earlier entry. The new StoreData indexes only its own blocks' styles, so
        // styles merged by earlier fetchCollection calls are dropped until those collections are
        // fetched again.
        cache.put("store", data);
      }
    });
  }

  /**
   * Leaves the cache untouched, so the styles of a block fetched this way are not found by
   * getStyle through the cached store.
   */
  public Observable<StoreBlock> fetchBlock(final String blockId) {
    return Observable.fromCallable(new Callable<StoreBlock>() {
      @Override
      public StoreBlock call() throws Exception {
        StoreBlockResponse response = service.fetchBlock(blockId).execute().body();
        return StoreMapper.mapBlock(response.block);
      }
    });
  }


  /**
   * Each subscription repeats the lookup, and results from the styles API are written to neither
   * cache.
   */
  public rx.Single<Style> getStyle(final String styleId) {
    return Single.fromCallable(new Callable<Style>() {
      @Override
      public Style call() throws Exception {
        // Cached store first, then locally known styles, then the styles API
        StoreData data = cache.get("store", StoreData.class);
        if (data != null) {
          Style style = data.getStyle(styleId);
          if (style != null) {
            return style;
          }
        }
        if (localStyles.containsId(styleId)) {
          return localStyles.getStyle(styleId);
        } else {
          // Requests only this id and uses only the first returned style; an empty list yields
          // Style.empty() rather than an error.
          List<com.seltatia.styles.api.model.Style> styles = stylesApi.postStyles(new StyleCodesRequest(null, Collections.singletonList(styleId))).execute().body().styles;
          if (styles.isEmpty()) {
            return Style.empty();
          } else {
            return StyleConverter.toStyle(styles.get(0));
          }
        }
      }
    });
  }
}
