/*
 * Holds the authentication reply that Moshi fills from the JSON keys token and user.
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

public class AuthResponse {

    @Json(name = "token") public String token;

    @Json(name = "user") public UserProfile user;
}
