package com.seltatia.store.api;

import com.squareup.a.g_2;

/**
 * mapCollection reads collection.id at once, so a null collection throws.
 */
public class StoreCollectionWrapper {

  @g_2(a = "collection")
  public StoreCollectionResponse collection;

}
