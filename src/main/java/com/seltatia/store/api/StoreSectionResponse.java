/*
 * Moshi model of one store block. Missing styles or collections become empty lists in StoreMapper,
 * and type decides how StoreBlock classifies the block.
 */
package com.seltatia.store.api;

import com.seltatia.styles.api.model.Style;
import com.squareup.moshi.Json;

import java.util.List;

public class StoreSectionResponse {

  @Json(name = "name")
  public String name;
  @Json(name = "type")
  public String type;
  @Json(name = "styles")
  public List<Style> styles;
  @Json(name = "id")
  public String id;
  @Json(name = "collections")
  public List<StoreCollectionResponse> collections;

}
