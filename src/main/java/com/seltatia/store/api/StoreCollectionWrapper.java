/*
 * Moshi model for a collection response, wrapping the collection under the "collection" key.
 */
package com.seltatia.store.api;

import com.squareup.moshi.Json;

public class StoreCollectionWrapper {

  @Json(name = "collection")
  public StoreCollectionResponse collection;

}
