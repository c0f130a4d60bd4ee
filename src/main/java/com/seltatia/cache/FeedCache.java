package com.seltatia.cache;

/**
 * A distinct type so feed entries get their own injectable cache.
 */
public class FeedCache extends MemoryCache {
}
