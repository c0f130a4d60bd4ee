package com.seltatia.store.api;

import com.seltatia.styles.api.model.Style;
import com.squareup.a.g_2;

/**
 * featuredId takes collection when it is set and falls back to style otherwise.
 */
public class StoreFeaturedResponse {

    @g_2(a = "name")
    public String name;
    @g_2(a = "type")
    public String type;
    @g_2(a = "style")
    public Style style;
    @g_2(a = "collection")
    public StoreCollectionResponse collection;
    @g_2(a = "cover_url")
    public String coverUrl;

}
