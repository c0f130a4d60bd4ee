/*
 * Defines the "follow" result event, tagged with the lower-cased source, so FOLLOWERS becomes
 * "followers"; Unfollow reuses this enum.
 */
package com.seltatia.analytics.social;

import com.seltatia.analytics.core.ResultEvent;

import java.util.Locale;

public class Follow extends ResultEvent {

    public Follow(FollowSource source) {
        super("follow");
        tag = source.name().toLowerCase(Locale.ROOT);
    }

    public enum FollowSource {
        PROFILE,
        SUGGEST,
        FOLLOWERS,
        FOLLOWING,
        LIKES,
    }

}
