/*
 * Loads one user's followers page by page from FollowApi, with PagedLoader asking for pages of
 * 100, and turns each response into a list of FeedUsers through FollowersMapper.
 */
package com.seltatia.feed.followers;

import com.seltatia.api2.FollowApi;
import com.seltatia.api2.FollowersResponse;
import com.seltatia.feed.FeedUser;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class FollowersPager extends PagedLoader<List<FeedUser>> {

    private static final Integer pageSize = 100;

    private final FollowApi api;
    private final String userId;

    public FollowersPager(FollowApi api, String userId) {
        super(pageSize);
        this.api = api;
        this.userId = userId;
    }

    @Override
    protected List<FeedUser> fetchItems(int pageSize, int offset) throws IOException {
        // pageSize here is the value that PagedLoader passes in, which shadows the static
        // constant; offset also comes from PagedLoader.
        Response<FollowersResponse> response = api.getFollowers(userId, pageSize, offset).execute();
        if (!response.isSuccessful()) {
            // A non-2xx reply becomes an IOException that carries the status, for example
            // "Followers request failed with status 404".
            throw new IOException("Followers request failed with status " + response.code());
        }
        return FollowersMapper.fromResponse(response.body()).toList();
    }
}
