/*
 * Moshi model for a single-block response, holding the block under the "block" key.
 */
package com.seltatia.store.api;

import com.squareup.moshi.Json;

public class StoreBlockResponse {

    @Json(name = "block")
    public StoreSectionResponse block;

}
