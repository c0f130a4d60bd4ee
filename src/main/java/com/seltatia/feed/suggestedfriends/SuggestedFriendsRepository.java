/*
 * Source of suggested-user lists: either a fixed first batch of six, or a new pager for paging
 * through all suggestions.
 */
package com.seltatia.feed.suggestedfriends;

import com.seltatia.api2.PostApi;
import com.seltatia.feed.FeedUser;
import com.seltatia.feed.followers.PagedLoader;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

public class SuggestedFriendsRepository {
    private final PostApi api;

    public SuggestedFriendsRepository(PostApi api) {
        this.api = api;
    }

    public Observable<List<FeedUser>> loadFirstPage() {
        // fromCallable waits for a subscriber and runs the request on that subscriber's thread,
        // since no scheduler is set here.
        return Observable.fromCallable(new Callable<List<FeedUser>>() {
            @Override
            public List<FeedUser> call() throws Exception {
                return SuggestedFriendsMapper.toFriends(api.getFriendsSuggest(6, 0).execute().body());
            }
        });
    }

    /**
     * Each call returns a new pager, so pagers never share paging state.
     */
    public PagedLoader<List<FeedUser>> pager() {
        return new SuggestedFriendsPager(api);
    }
}
