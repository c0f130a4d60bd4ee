/*
 * Defines the "unfollow" result event, tagged with a lower-cased Follow.FollowSource name such as
 * "profile".
 */
package com.seltatia.analytics.social;

import com.seltatia.analytics.core.ResultEvent;

import java.util.Locale;

public class Unfollow extends ResultEvent {

    public Unfollow(Follow.FollowSource source) {
        super("unfollow");
        tag = source.name().toLowerCase(Locale.ROOT);
    }

}
