/*
 * Wraps the list of users returned under the JSON key "users".
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

import java.util.List;

public class UsersResponse {

    @Json(name = "users")
    public List<User> users;
}
