/*
 * Short user record embedded in Comment, which Moshi parses from image_url, username and id.
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

public class UserSummary {

    @Json(name = "image_url") public String imageUrl;

    @Json(name = "username") public String username;

    @Json(name = "id") public String id;
}
