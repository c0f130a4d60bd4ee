/*
 * Retrofit interface for the three store endpoints. The paths start with a slash, so Retrofit
 * resolves them against the host root and drops any path in the base URL.
 */
package com.seltatia.store.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface StoreService {

  @GET("/store")
  Call<StoreResponse> fetchStore();

  @GET("/store_block/{block_id}")
  Call<StoreBlockResponse> fetchBlock(@Path("block_id") String blockId);

  @GET("/store_collection/{collection_id}")
  Call<StoreCollectionWrapper> fetchCollection(@Path("collection_id") String collectionId);

}
