package com.seltatia.store.api;

import com.seltatia.styles.api.model.Style;
import com.squareup.a.g_2;

import java.util.List;

/**
 * A null styles value is mapped to an empty list.
 */
public class StoreCollectionResponse {

  @g_2(a = "id")
  public String id;
  @g_2(a = "name")
  public String name;
  @g_2(a = "cover_url")
  public String coverUrl;
  @g_2(a = "styles")
  public List<Style> styles;

}
