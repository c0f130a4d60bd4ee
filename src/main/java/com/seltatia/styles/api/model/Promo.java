package com.seltatia.styles.api.model;

import com.squareup.a.g_2;

/**
 * Every field is a nullable String. Promo appears only through Style.promo.
 */
public class Promo {
    @g_2(a = "id")
    public String promoId;

    @g_2(a = "title")
    public String title;

    @g_2(a = "message")
    public String message;

    @g_2(a = "icon_url")
    public String iconUrl;

    @g_2(a = "action_title")
    public String actionTitle;

    @g_2(a = "action_url")
    public String actionUrl;

    @g_2(a = "permalink")
    public String permalink;
}
