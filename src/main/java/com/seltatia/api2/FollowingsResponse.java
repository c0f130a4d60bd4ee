/*
 * Wraps the list of followed users found under the JSON key "result".
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

import java.util.List;

public class FollowingsResponse {

    @Json(name = "result")
    public List<User> results;
}
