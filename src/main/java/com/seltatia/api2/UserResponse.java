/*
 * Wraps the user profile returned under the JSON key "user".
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

public class UserResponse {

    @Json(name = "user")
    public UserProfile user;
}
