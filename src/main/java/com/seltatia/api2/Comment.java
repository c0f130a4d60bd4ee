/*
 * Holds one comment as Moshi parses it; createdAt is a boxed Long, so a missing key leaves it
 * null.
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

public class Comment {

    @Json(name = "message") public String message;

    @Json(name = "user") public UserSummary user;

    @Json(name = "created_at") public Long createdAt;

    @Json(name = "id") public String id;
}
