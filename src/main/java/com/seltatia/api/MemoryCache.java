/*
 * Holds arbitrary objects under string keys in a HashMap, and checks each read against a requested
 * class before the unchecked cast.
 */
package com.seltatia.api;

import java.util.HashMap;

public class MemoryCache {
    HashMap<String, Object> entries = new HashMap<String, Object>();

    public <T> T get(String key, Class<T> clazz) {
        Object thing = entries.get(key);
        // An absent key gives null; a mismatched type throws.
        if (thing != null && !clazz.isInstance(thing)) {
            throw new RuntimeException("Cannot cast "+ thing.getClass().getSimpleName()+ " to " + clazz.getSimpleName());
        }
        return (T) thing;

    }

    public <T> void put(String key, T object) {
        entries.put(key, object);
    }
}
