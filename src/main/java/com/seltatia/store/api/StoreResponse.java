/*
 * Moshi model of the whole store body. StoreMapper requires both the featured and the blocks lists
 * to be present.
 */
package com.seltatia.store.api;

import com.squareup.moshi.Json;

import java.util.List;

public class StoreResponse {

    @Json(name = "featured")
    public List<StoreFeaturedResponse> featured;

    @Json(name = "blocks")
    public List<StoreSectionResponse> blocks;
}
