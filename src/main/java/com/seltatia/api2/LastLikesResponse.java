/*
 * Holds a map of string keys to counts under "posts" and the overall count under "total".
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

import java.util.Map;

public class LastLikesResponse {

    @Json(name = "posts")
    public Map<String, Integer> postCounts;
    @Json(name = "total")
    public Integer total;
}
