/*
 * Defines the "like" result event, tagged with how the like was made: "post_image" or "like_icon".
 */
package com.seltatia.analytics.social;

import com.seltatia.analytics.core.ResultEvent;

import java.util.Locale;

public class Like extends ResultEvent {

    public Like(LikeSource source) {
        super("like");
        tag = source.name().toLowerCase(Locale.ROOT);
    }

    public enum LikeSource {
        POST_IMAGE,
        LIKE_ICON,
    }

}
