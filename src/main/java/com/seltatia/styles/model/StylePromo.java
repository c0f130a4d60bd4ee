package com.seltatia.styles.model;

/**
 * Promo attached to a style, as kept by the app (built from the API promo or the cached entity).
 */
public class StylePromo {

    public final String id;
    public final String icon;
    public final String title;
    public final String message;
    public final String actionTitle;
    public final String actionUrl;
    public final String permalink;

    public StylePromo(String id, String icon, String title, String message, String actionTitle, String actionUrl, String permalink) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.message = message;
        this.actionTitle = actionTitle;
        this.actionUrl = actionUrl;
        this.permalink = permalink;
    }
}
