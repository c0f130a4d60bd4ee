/*
 * Featured store entry with fields fixed at construction. StoreMapper sets the id to the linked
 * collection's id, or to the style's id when there is no collection. The type is passed through
 * from the response unchanged.
 */
package com.seltatia.store.model;

public class StoreItem {

  private final String name;
  private final String coverUrl;
  private final String id;
  private final String type;

  public StoreItem(String id, String name, String type, String coverUrl) {
    this.id = id;
    this.name = name;
    this.type = type;
    this.coverUrl = coverUrl;
  }

  public String getName() {
    return name;
  }

  public String getCoverUrl() {
    return coverUrl;
  }

  public String getId() {
    return id;
  }

  public String getType() {
    return type;
  }
}
