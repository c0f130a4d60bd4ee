/*
 * One store block as built by StoreMapper from a block or a collection response. Its lists are
 * kept by reference, not copied, and type drives isStyle and isCollections.
 */
package com.seltatia.store.model;

import com.seltatia.styles.model.Style;

import java.util.List;

public class StoreBlock {

  private final String name;
  private final List<Style> styles;
  private final List<StoreCollection> collections;
  private final String id;
  private final String type;

  public StoreBlock(String id, String name, String type, List<Style> styles, List<StoreCollection> collections) {
    this.id = id;
    this.name = name;
    this.type = type;
    this.styles = styles;
    this.collections = collections;
  }

  public String getName() {
    return name;
  }

  public List<Style> getStyles() {
    return styles;
  }

  /**
   * True only for the exact type "style". A null type, or the empty type that mapCollection sets,
   * gives false here and in isCollections.
   */
  public boolean isStyle() {
    return "style".equals(type);
  }

  public List<StoreCollection> getCollections() {
    return collections;
  }

  public boolean isCollections() {
    return "collections".equals(type);
  }

  public String getId() {
    return id;
  }
}
