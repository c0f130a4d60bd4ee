/*
 * Moshi-mapped promotion on a style, with text, icon and action; keys differ from field names, for
 * example id maps to promoId.
 */
package com.seltatia.styles.api.model;

import com.squareup.moshi.Json;

public class Promo {
    @Json(name = "id")
    public String promoId;

    @Json(name = "title")
    public String title;

    @Json(name = "message")
    public String message;

    @Json(name = "icon_url")
    public String iconUrl;

    @Json(name = "action_title")
    public String actionTitle;

    @Json(name = "action_url")
    public String actionUrl;

    @Json(name = "permalink")
    public String permalink;
}
