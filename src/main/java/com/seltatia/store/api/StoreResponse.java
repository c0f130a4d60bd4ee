package com.seltatia.store.api;

import com.squareup.a.g_2;

import java.util.List;

/**
 * Both lists must be non-null, because the mapper calls size() on each of them.
 */
public class StoreResponse {

    @g_2(a = "featured")
    public List<StoreFeaturedResponse> featured;

    @g_2(a = "blocks")
    public List<StoreSectionResponse> blocks;
}
