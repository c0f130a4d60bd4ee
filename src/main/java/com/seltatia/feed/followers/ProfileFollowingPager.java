/*
 * Pages through the users that another user follows, 100 per request, through
 * FollowApi.getFollowings and FollowingMapper.
 */
package com.seltatia.feed.followers;

import com.seltatia.api2.FollowApi;
import com.seltatia.feed.FeedUser;

import java.io.IOException;
import java.util.List;

public class ProfileFollowingPager extends PagedLoader<List<FeedUser>> {

    private static final Integer pageSize = 100;

    private final FollowApi api;
    private final String userId;

    public ProfileFollowingPager(FollowApi api, String userId) {
        super(pageSize);
        this.api = api;
        this.userId = userId;
    }

    @Override
    protected List<FeedUser> fetchItems(int pageSize, int offset) throws IOException {
        // Runs the request synchronously on the thread that calls fetchItems and maps the body's
        // results into FeedUsers.
        return FollowingMapper.fromResponse(api.getFollowings(userId, pageSize, offset).execute().body()).toList();
    }
}
