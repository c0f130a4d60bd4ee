/*
 * Wraps the users who liked a post, read from the JSON key "result".
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

import java.util.List;

public class LikersResponse {

    @Json(name = "result")
    public List<User> likers;
}
