/*
 * Pager of suggested users in pages of 50, each fetched by a blocking call on the caller's thread
 * and mapped to a FeedUser list.
 */
package com.seltatia.feed.suggestedfriends;

import com.seltatia.api2.PostApi;
import com.seltatia.feed.FeedUser;
import com.seltatia.feed.followers.PagedLoader;

import java.io.IOException;
import java.util.List;

public class SuggestedFriendsPager extends PagedLoader<List<FeedUser>> {
    private final PostApi api;

    public SuggestedFriendsPager(PostApi api) {
        super(50);
        this.api = api;
    }

    @Override
    protected List<FeedUser> fetchItems(int pageSize, int offset) throws IOException {
        return loadPage(pageSize, offset);
    }

    protected List<FeedUser> loadPage(int pageSize, int offset) throws IOException {
        return SuggestedFriendsMapper.toFriends(api.getFriendsSuggest(pageSize, offset).execute().body());
    }
}
