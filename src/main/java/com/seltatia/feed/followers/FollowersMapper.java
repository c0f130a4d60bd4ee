package com.seltatia.feed.followers;

import com.seltatia.api2.FollowersResponse;
import com.seltatia.api2.User;
import com.seltatia.feed.FeedUser;
import com.seltatia.util.ObjectUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class FollowersMapper {

    /**
     * Users are keyed by id in the server's order; a repeated id keeps its first place and its last entry.
     */
    public static FollowersUserList fromResponse(FollowersResponse response) {
        Map<String, FeedUser> resultData = new LinkedHashMap<String, FeedUser>();
        for (User user : response.results) {
            resultData.put(user.id, new FeedUser(user.id, user.username, user.imageUrl,
                    ObjectUtils.firstNonNull(user.isFollowing, false)));
        }

        return new FollowersUserList(resultData);
    }
}
