package com.seltatia.store.model;

import com.seltatia.styles.model.Style;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The blocks list holds featured items and the collections list holds StoreBlocks. Styles are
 * indexed by id for getStyle.
 */
public class StoreData {

    private final List<StoreItem> blocks;
    private final List<StoreBlock> collections;
    // Styles of all blocks, keyed by style id
    private Map<String, Style> styleMap = new HashMap<>();

    /**
     * The lists are kept by reference. styleMap is filled from collections, so collections must be
     * non-null.
     */
    public StoreData(List<StoreItem> blocks, List<StoreBlock> collections) {
        this.blocks = blocks;
        this.collections = collections;
        populateStyles(styleMap);
    }

    /**
     * When a style id repeats, the later block's style replaces the earlier one.
     */
    private void populateStyles(Map<String, Style> styleMap) {
        for (StoreBlock block : collections) {
            for (Style style : block.getStyles()) {
                styleMap.put(style.id, style);
            }
        }
    }

    public List<StoreItem> getBlocks() {
        return blocks;
    }

    public List<StoreBlock> getCollections() {
        return collections;
    }

    public Style getStyle(String styleId) {
        return styleMap.get(styleId);
    }

    public void addStyles(List<Style> styles) {
        for (Style style : styles) {
            styleMap.put(style.id, style);
        }
    }
}
