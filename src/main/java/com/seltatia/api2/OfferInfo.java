/*
 * Describes an offer with its id, its state string and its valid_until number; each field is null
 * when its key is absent.
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

public class OfferInfo {

    @Json(name = "offer_id")
    public String offerId;
    @Json(name = "state")
    public String state;
    @Json(name = "valid_until")
    public Long validUntil;
}
