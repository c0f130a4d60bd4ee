package com.seltatia.cache;

import java.util.HashMap;

import rx.functions.Func0;

public class MemoryCache {
  HashMap<String, Object> entries = new HashMap<>();

  public <T> T getOrCreate(String key, Func0<T> factory) {
    T value;
    // A stored null counts as present, so the factory runs at most once per key.
    if (entries.containsKey(key)) {
      value = (T) entries.get(key);
    } else {
      value = factory.call();
      entries.put(key, value);
    }
    return value;
  }

  public void clear() {
    entries.clear();
  }
}
