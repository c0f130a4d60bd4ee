package com.seltatia.cache;

/**
 * A distinct type so profile entries get their own injectable cache.
 */
public class ProfileCache extends MemoryCache {
}
