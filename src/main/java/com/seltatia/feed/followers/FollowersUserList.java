package com.seltatia.feed.followers;

import com.seltatia.feed.FeedUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Users keyed by id. toList returns a new list in the map's order, the order the server sent.
 */
public class FollowersUserList {

    private final Map<String, FeedUser> usersById;

    public FollowersUserList(Map<String, FeedUser> usersById) {
        this.usersById = usersById;
    }

    public List<FeedUser> toList() {
        return new ArrayList<FeedUser>(usersById.values());
    }
}
