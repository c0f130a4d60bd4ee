package com.seltatia.store.api;

import com.squareup.a.g_2;

/**
 * fetchBlock maps block directly, so it must be non-null.
 */
public class StoreBlockResponse {

    @g_2(a = "block")
    public StoreSectionResponse block;

}
