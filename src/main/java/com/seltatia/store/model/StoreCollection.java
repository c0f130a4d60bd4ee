/*
 * Holds a collection's id, cover URL, name and item list, all set once in the constructor.
 * StoreMapper passes an empty item list.
 */
package com.seltatia.store.model;

import java.util.List;

public class StoreCollection {

  private final String id;
  private final String coverUrl;

  public List<Object> getItems() {
    return items;
  }

  private final List<Object> items;
  private final String name;

  public StoreCollection(String id, String coverUrl, String name, List<Object> items) {
    this.id = id;
    this.items = items;
    this.coverUrl = coverUrl;
    this.name = name;
  }


  public String getCoverUrl() {
    return coverUrl;
  }

  public String getName() {
    return name;
  }

  /**
   * Returns the same name as getName, with no formatting applied.
   */
  public String getDisplayName() {
    return name;
  }

  public String getId() {
    return id;
  }
}
