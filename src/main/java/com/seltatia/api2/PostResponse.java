/*
 * Wraps the single post found under the JSON key "post".
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

public class PostResponse {

    @Json(name = "post")
    public Post post;
}
