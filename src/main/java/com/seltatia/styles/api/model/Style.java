package com.seltatia.styles.api.model;

import com.squareup.a.g_2;

import java.util.List;

/**
 * canSegment and canBlend are boxed and may be null, so callers must check them before unboxing.
 * promo may also be null.
 */
public class Style {
    @g_2(a = "codes")
    public List<String> codes;

    @g_2(a = "watermark")
    public String watermark;

    @g_2(a = "id")
    public String styleId;

    @g_2(a = "model")
    public String model;

    @g_2(a = "model_offline")
    public String modelOffline;

    @g_2(a = "artwork")
    public String artwork;

    @g_2(a = "image_url")
    public String imageUrl;

    @g_2(a = "description")
    public String description;

    @g_2(a = "promo")
    public Promo promo;

    @g_2(a = "can_segm")
    public Boolean canSegment;

    @g_2(a = "can_blend")
    public Boolean canBlend;
}
