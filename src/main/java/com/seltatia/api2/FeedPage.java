package com.seltatia.api2;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Both fields stay null when the response omits posts or next_max_id.
 */
public class FeedPage {

    @Json(name = "posts")
    public List<Post> posts;
    @Json(name = "next_max_id")
    public String nextMaxId;
}
