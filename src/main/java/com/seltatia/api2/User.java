/*
 * Summary of a user as it appears in posts and in follow and liker lists, with a nullable
 * is_following flag.
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

public class User {

    @Json(name = "id")
    public String id;
    @Json(name = "username")
    public String username;
    @Json(name = "image_url")
    public String imageUrl;

    @Json(name = "is_following")
    public Boolean isFollowing;
}
