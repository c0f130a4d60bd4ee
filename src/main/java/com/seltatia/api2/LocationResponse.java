/*
 * Holds the location string returned under the JSON key "location".
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

public class LocationResponse {

    @Json(name = "location")
    public String location;
}
