/*
 * Immutable request body for renaming the current user; Moshi writes it as a JSON object with a
 * single "username" field.
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

public class UserUpdate {

    @Json(name = "username")
    public final String username;

    public UserUpdate(String username) {
        this.username = username;
    }
}
