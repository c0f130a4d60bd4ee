/*
 * Moshi model of a featured entry. StoreMapper takes its id from collection when present,
 * otherwise from style, and copies name, type and cover URL.
 */
package com.seltatia.store.api;

import com.seltatia.styles.api.model.Style;
import com.squareup.moshi.Json;

public class StoreFeaturedResponse {

    @Json(name = "name")
    public String name;
    @Json(name = "type")
    public String type;
    @Json(name = "style")
    public Style style;
    @Json(name = "collection")
    public StoreCollectionResponse collection;
    @Json(name = "cover_url")
    public String coverUrl;

}
