/*
 * Holds the style id and the artwork string attached to a post.
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

public class PostStyle {

    @Json(name = "id")
    public String id;
    @Json(name = "artwork")
    public String artwork;
}
