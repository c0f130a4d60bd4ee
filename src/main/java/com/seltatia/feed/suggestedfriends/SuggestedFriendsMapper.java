/*
 * Converts a suggested-users API response into FeedUser values, one per user, in the response's
 * order.
 */
package com.seltatia.feed.suggestedfriends;

import com.seltatia.api2.User;
import com.seltatia.api2.UsersResponse;
import com.seltatia.feed.FeedUser;
import com.seltatia.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class SuggestedFriendsMapper {
    public static List<FeedUser> toFriends(UsersResponse response) {
        List<FeedUser> result = new ArrayList<>(response.users.size());
        for (User user : response.users) {
            // firstNonNull gets false as its fallback, so a user whose isFollowing is null maps to
            // not following.
            boolean following = ObjectUtils.firstNonNull(user.isFollowing, false);
            result.add(new FeedUser(user.id, user.username, user.imageUrl, following));
        }
        return result;
    }
}
