/*
 * Holds one latitude and longitude pair; each value stays null when its key is absent.
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

public class LatLng2 {

    @Json(name = "lat")
    public Double lat;
    @Json(name = "lng")
    public Double lng;
}
