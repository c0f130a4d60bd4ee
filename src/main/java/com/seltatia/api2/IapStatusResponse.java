/*
 * Pairs a status string with the offer details found under the JSON key "result".
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

public class IapStatusResponse {

    @Json(name = "status")
    public String status;
    @Json(name = "result")
    public OfferInfo offer;
}
