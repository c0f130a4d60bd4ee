/*
 * Wraps the list of follower users found under the JSON key "result".
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

import java.util.List;

public class FollowersResponse {

    @Json(name = "result")
    public List<User> results;
}
