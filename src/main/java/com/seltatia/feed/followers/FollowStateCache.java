package com.seltatia.feed.followers;

import com.seltatia.feed.FeedUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Follow states changed locally, keyed by user id. Entries are never removed, so an override lasts
 * as long as this cache instance.
 */
public class FollowStateCache {

    private final Map<String, Boolean> followStates = new HashMap<>();

    // A locally changed follow state takes precedence over the user's own flag.
    public boolean isFollowing(FeedUser user) {
        // An id with no entry falls back to the user's own flag.
        return followStates.containsKey(user.id) ? followStates.get(user.id) : user.isFollowing();
    }

    public void markFollowed(String userId) {
        followStates.put(userId, true);
    }

    public void markUnfollowed(String userId) {
        followStates.put(userId, false);
    }
}
