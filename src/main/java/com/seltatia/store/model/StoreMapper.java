/*
 * Converts store JSON models into the app's model. toStore maps each featured entry to a StoreItem
 * and each section to a StoreBlock, and StoreData then indexes the blocks' styles by id. mapBlock
 * and mapCollection also serve single-block and single-collection responses. Style and collection
 * lists may be null and become empty lists. The top-level featured and blocks lists must be
 * present, because their sizes are read without a check.
 */
package com.seltatia.store.model;

import com.seltatia.store.api.StoreCollectionResponse;
import com.seltatia.store.api.StoreFeaturedResponse;
import com.seltatia.store.api.StoreResponse;
import com.seltatia.store.api.StoreSectionResponse;
import com.seltatia.styles.model.Style;
import com.seltatia.styles.model.StyleConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoreMapper {

  public static StoreData toStore(StoreResponse response) {
    return new StoreData(mapFeatured(response.featured), mapBlocks(response.blocks));
  }

  private static List<StoreItem> mapFeatured(List<StoreFeaturedResponse> list) {
    List<StoreItem> items = new ArrayList<>(list.size());
    for (StoreFeaturedResponse response : list) {
      String id = featuredId(response);
      items.add(new StoreItem(id, response.name, response.type, response.coverUrl));
    }
    return items;
  }

  // A featured entry points either to a collection or to a single style
  private static String featuredId(StoreFeaturedResponse response) {
    // Collection wins when both are present. With neither, response.style is null and reading
    // styleId throws a NullPointerException.
    return response.collection != null ? response.collection.id : response.style.styleId;
  }

  private static List<StoreBlock> mapBlocks(List<StoreSectionResponse> list) {
    List<StoreBlock> blocks = new ArrayList<>(list.size());
    for (StoreSectionResponse block : list) {
      blocks.add(mapBlock(block));
    }
    return blocks;
  }

  public static StoreBlock mapBlock(StoreSectionResponse block) {
    return new StoreBlock(block.id, block.name, block.type, mapStyles(block.styles), mapCollections(block.collections));
  }

  private static List<StoreCollection> mapCollections(List<StoreCollectionResponse> list) {
    List<StoreCollection> items;
    if (list == null) {
      // Collections.emptyList() is immutable, so callers must not add to the result on this
      // branch.
      items = Collections.emptyList();
    } else {
      items = new ArrayList<>(list.size());
      for (StoreCollectionResponse collection : list) {
        // Only id, cover URL and name are carried over, so a section's collections keep no styles;
        // those come from mapCollection.
        items.add(new StoreCollection(collection.id, collection.coverUrl, collection.name, Collections.<Object>emptyList()));
      }
    }
    return items;
  }

  private static List<Style> mapStyles(List<com.seltatia.styles.api.model.Style> list) {
    List<Style> items;
    if (list == null) {
      items = Collections.emptyList();
    } else {
      items = new ArrayList<>(list.size());
      for (com.seltatia.styles.api.model.Style style : list) {
        // Example: a section with null styles and two collections maps to a StoreBlock with an
        // empty style list and two StoreCollections, each with empty items.
        items.add(StyleConverter.toStyle(style));
      }
    }
    return items;
  }

  public static StoreBlock mapCollection(StoreCollectionResponse collection) {
    // The empty type makes both isStyle and isCollections false. Example: a collection c1 with
    // three styles becomes StoreBlock c1 holding three converted styles and no sub-collections.
    return new StoreBlock(collection.id, collection.name, "", mapStyles(collection.styles), Collections.<StoreCollection>emptyList());
  }
}
