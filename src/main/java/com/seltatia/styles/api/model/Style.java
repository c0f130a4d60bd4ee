/*
 * Moshi model of one style from the server: codes, online and offline model names, artwork, image,
 * promo and capability flags.
 */
package com.seltatia.styles.api.model;

import com.squareup.moshi.Json;

import java.util.List;

public class Style {
    @Json(name = "codes")
    public List<String> codes;

    @Json(name = "watermark")
    public String watermark;

    @Json(name = "id")
    public String styleId;

    @Json(name = "model")
    public String model;

    @Json(name = "model_offline")
    public String modelOffline;

    @Json(name = "artwork")
    public String artwork;

    @Json(name = "image_url")
    public String imageUrl;

    @Json(name = "description")
    public String description;

    @Json(name = "promo")
    public Promo promo;

    /**
     * Boxed Booleans stay null when the key is absent.
     */
    @Json(name = "can_segm")
    public Boolean canSegment;

    @Json(name = "can_blend")
    public Boolean canBlend;
}
