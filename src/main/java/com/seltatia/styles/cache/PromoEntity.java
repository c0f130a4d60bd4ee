/*
 * Serializable record of a style's promotion, which StyleEntityMapper copies field by field to and
 * from StylePromo; each JSON name matches its Java field name.
 */
package com.seltatia.styles.cache;

import com.squareup.moshi.Json;

public class PromoEntity {
    @Json(name = "id")
    public String id;
    @Json(name = "icon")
    public String icon;
    @Json(name = "title")
    public String title;
    @Json(name = "message")
    public String message;
    @Json(name = "actionTitle")
    public String actionTitle;
    @Json(name = "actionUrl")
    public String actionUrl;
    @Json(name = "permalink")
    public String permalink;
}
