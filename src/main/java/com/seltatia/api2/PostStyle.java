package com.seltatia.api2;

import com.squareup.moshi.Json;

public class PostStyle {

    @Json(name = "id")
    public String id;
    /**
     * The JSON key "artwork" is read into artworkUrl.
     */
    @Json(name = "artwork")
    public String artworkUrl;
}
