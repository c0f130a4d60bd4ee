/*
 * Holds the list of coordinates returned under the JSON key "map".
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

import java.util.List;

public class LikesMap {

    @Json(name = "map")
    public List<LatLng2> locations;
}
