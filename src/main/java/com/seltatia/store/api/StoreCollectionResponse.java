/*
 * Moshi model of a collection as sent in JSON, with its styles still in the API's Style type until
 * StoreMapper converts them.
 */
package com.seltatia.store.api;

import com.seltatia.styles.api.model.Style;
import com.squareup.moshi.Json;

import java.util.List;

public class StoreCollectionResponse {

  @Json(name = "id")
  public String id;
  @Json(name = "name")
  public String name;
  @Json(name = "cover_url")
  public String coverUrl;
  @Json(name = "styles")
  public List<Style> styles;

}
