/*
 * Turns a followings response into a FollowingUserList of users keyed by id.
 */
package com.seltatia.feed.followers;

import com.seltatia.api2.FollowingsResponse;
import com.seltatia.api2.User;
import com.seltatia.feed.FeedUser;

import java.util.HashMap;
import java.util.Map;

public class FollowingMapper {

    public static FollowingUserList fromResponse(FollowingsResponse response) {
        // A HashMap keeps no insertion order, so the list built from it follows hash order, and a
        // repeated id keeps only its last user.
        Map<String, FeedUser> resultData = new HashMap<String, FeedUser>();
        for (User user : response.results) {
            resultData.put(user.id, new FeedUser(user.id, user.username, user.imageUrl, user.isFollowing));
        }

        return new FollowingUserList(resultData);
    }
}
