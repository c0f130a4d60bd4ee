/*
 * Serializable record of one style, as stored by StyleCache and DailyStylesRepository. The flags
 * are boxed Booleans so that records lacking can_segm or can_blend can still be read; the mapper
 * then treats a missing flag as true.
 */
package com.seltatia.styles.cache;

import com.squareup.moshi.Json;

public class StyleEntity {
    @Json(name = "id")
    public String id;
    @Json(name = "artwork")
    public String artwork;
    @Json(name = "description")
    public String description;
    @Json(name = "model")
    public String model;
    @Json(name = "imageUrl")
    public String imageUrl;
    @Json(name = "offlineModel")
    public String offlineModel;
    @Json(name = "promo") public PromoEntity promo;
    @Json(name = "watermark") public String watermark;
    @Json(name = "can_segm") public Boolean canSegment;
    @Json(name = "can_blend") public Boolean canBlend;
}
