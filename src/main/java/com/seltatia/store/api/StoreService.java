package com.seltatia.store.api;

import i.b_2;
import i.b.f_2;
import i.b.s;

/**
 * StoreRepository calls these only inside fromCallable, so on subscription.
 */
public interface StoreService {

  @f_2(a = "/store")
  b_2<StoreResponse> fetchStore();

  @f_2(a = "/store_block/{block_id}")
  b_2<StoreBlockResponse> fetchBlock(@s(a = "block_id") String blockId);

  @f_2(a = "/store_collection/{collection_id}")
  b_2<StoreCollectionWrapper> fetchCollection(@s(a = "collection_id") String collectionId);

}
