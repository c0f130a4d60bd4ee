/*
 * Pages through the current user's own following list, 100 users per request, using
 * FollowApi.getFollowings and FollowingMapper. FollowRepository picks it over
 * ProfileFollowingPager when the id belongs to the current user.
 */
package com.seltatia.feed.followers;

import com.seltatia.api2.FollowApi;
import com.seltatia.feed.FeedUser;

import java.io.IOException;
import java.util.List;

public class SelfFollowingPager extends PagedLoader<List<FeedUser>> {

    private static final Integer pageSize = 100;

    private final FollowApi api;
    private final String userId;

    public SelfFollowingPager(FollowApi api, String userId) {
        super(pageSize);
        this.api = api;
        this.userId = userId;
    }

    @Override
    protected List<FeedUser> fetchItems(int pageSize, int offset) throws IOException {
        // The request blocks the thread that calls fetchItems, and the returned users come in
        // FollowingMapper's map order.
        return FollowingMapper.fromResponse(api.getFollowings(userId, pageSize, offset).execute().body()).toList();
    }
}
