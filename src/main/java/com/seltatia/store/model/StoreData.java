package com.seltatia.store.model;

import com.seltatia.styles.model.Style;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The featuredItems list holds featured items and the blocks list holds StoreBlocks. Styles are
 * indexed by id for getStyle.
 */
public class StoreData {

    private final List<StoreItem> featuredItems;
    private final List<StoreBlock> blocks;
    // Styles of all blocks, keyed by style id
    private Map<String, Style> styleMap = new HashMap<>();

    /**
     * The lists are kept by reference. styleMap is filled from blocks, so blocks must be
     * non-null.
     */
    public StoreData(List<StoreItem> featuredItems, List<StoreBlock> blocks) {
        this.featuredItems = featuredItems;
        this.blocks = blocks;
        populateStyles(styleMap);
    }

    /**
     * When a style id repeats, the later block's style replaces the earlier one.
     */
    private void populateStyles(Map<String, Style> styleMap) {
        for (StoreBlock block : blocks) {
            for (Style style : block.getStyles()) {
                styleMap.put(style.id, style);
            }
        }
    }

    public List<StoreItem> getFeaturedItems() {
        return featuredItems;
    }

    public List<StoreBlock> getBlocks() {
        return blocks;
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
