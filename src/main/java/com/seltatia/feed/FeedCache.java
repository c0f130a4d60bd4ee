/*
 * Holds feed pages in memory under string keys; a later put with the same key replaces the earlier
 * page.
 */
package com.seltatia.feed;

import java.util.Collection;
import java.util.HashMap;

public class FeedCache {
    private final HashMap<String, FeedPage> pages = new HashMap<>();

    public FeedPage getPage(String key) {
        return pages.get(key);
    }

    public void putPage(String key, FeedPage page) {
        pages.put(key, page);
    }

    public Collection<FeedPage> getAllPages() {
        return pages.values();
    }
}
