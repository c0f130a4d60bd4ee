/*
 * Holds the ad type that Moshi reads from the JSON key "ad".
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

public class AdConfig {

    @Json(name = "ad")
    public String adType;
}
