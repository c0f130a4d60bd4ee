package com.seltatia.store.api;

import com.seltatia.styles.api.model.Style;
import com.squareup.a.g_2;

import java.util.List;

/**
 * StoreMapper turns a null styles or collections value into an empty list.
 */
public class StoreSectionResponse {

  @g_2(a = "name")
  public String name;
  @g_2(a = "type")
  public String type;
  @g_2(a = "styles")
  public List<Style> styles;
  @g_2(a = "id")
  public String id;
  @g_2(a = "collections")
  public List<StoreCollectionResponse> collections;

}
