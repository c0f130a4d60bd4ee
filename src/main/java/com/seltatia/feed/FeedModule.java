/*
 * Dagger module that tells the graph how to build the feed's caches, repositories and services.
 * Cache-like objects are fetched from the shared com.seltatia.cache.FeedCache under a fixed string
 * key each, with a Func0 that builds a new instance when getOrCreate invokes it. Repositories and
 * services are constructed fresh on each call and take those cached objects as arguments, so
 * several repositories can share one PostCache or session.
 */
package com.seltatia.feed;

import com.seltatia.api2.CommentApi;
import com.seltatia.api2.FollowApi;
import com.seltatia.api2.PostApi;
import com.seltatia.location.LocationHelper;
import com.seltatia.feed.comments.CommentListCache;
import com.seltatia.feed.comments.CommentRepository;
import com.seltatia.feed.comments.CommentStore;
import com.seltatia.feed.followers.FollowRepository;
import com.seltatia.feed.followers.FollowStateCache;
import com.seltatia.feed.likemap.LikeLocationService;
import com.seltatia.feed.likes.LikesLoaderFactory;
import com.seltatia.feed.suggestedfriends.SuggestedFriendsRepository;
import com.seltatia.profile.ProfileRepository;

import dagger.Module;
import dagger.Provides;

import rx.functions.Func0;

@Module
public class FeedModule {

    @Provides
    FeedCache provideFeedSession(com.seltatia.cache.FeedCache cache) {
        // Each provider here uses its own key: feed_session, feed_posts_repository,
        // followers_update_service, comment_list_cache and comment_repository.
        return cache.getOrCreate("feed_session", new Func0<FeedCache>() {
            @Override
            public FeedCache call() {
                return new com.seltatia.feed.FeedCache();
            }
        });
    }

    @Provides
    PostCache provideFeedPostsRepository(com.seltatia.cache.FeedCache cache) {
        return cache.getOrCreate("feed_posts_repository", new Func0<PostCache>() {
            @Override
            public PostCache call() {
                return new PostCache();
            }
        });
    }

    @Provides
    FeedRepository provideFeed(FeedCache session, PostApi api, ProfileRepository profileRepository, PostCache postCache) {
        // The constructor takes the arguments in a different order from this method: session,
        // postCache, api, profileRepository.
        return new FeedRepository(session, postCache, api, profileRepository);
    }

    @Provides
    FollowRepository provideFollowersFeed(FollowApi api, ProfileRepository profileRepository, FollowStateCache followStateCache) {
        return new FollowRepository(api, profileRepository, followStateCache);
    }

    @Provides
    FollowStateCache provideFollowersUpdateService(com.seltatia.cache.FeedCache cache) {
        // The Func0 only runs when getOrCreate calls it; the store decides whether an earlier
        // instance is returned instead.
        return cache.getOrCreate("followers_update_service", new Func0<FollowStateCache>() {
            @Override
            public FollowStateCache call() {
                return new FollowStateCache();
            }
        });

    }

    @Provides
    LikesLoaderFactory provideLikes(
            PostApi api,
            LocationHelper likeStore,
            PostCache postCache) {
        // The constructor order differs from the parameter order: the LocationHelper goes first
        // and the PostCache last.
        return new LikesLoaderFactory(likeStore, api, postCache);

    }

    @Provides
    LikeLocationService provideLikeMap(PostApi api) {
        return new LikeLocationService(api);
    }

    @Provides
    FeedItemStore provideViewState() {
        // Not stored in the keyed cache, so every request gets a new FeedItemStore.
        return new FeedItemStore();
    }

    @Provides
    SuggestedFriendsRepository provideSuggestedFriends(PostApi api) {
        return new SuggestedFriendsRepository(api);
    }


    @Provides
    CommentListCache provideCommentList(com.seltatia.cache.FeedCache cache) {
        return cache.getOrCreate("comment_list_cache", new Func0<CommentListCache>() {
            @Override
            public CommentListCache call() {
                return new CommentListCache();
            }
        });

    }

    @Provides
    CommentStore provideCommentRepository(com.seltatia.cache.FeedCache cache) {
        return cache.getOrCreate("comment_repository", new Func0<CommentStore>() {
            @Override
            public CommentStore call() {
                return new CommentStore();
            }
        });
    }

    @Provides
    CommentRepository provideCommentsFeed(
            CommentApi api,
            CommentListCache store,
            CommentStore repository,
            PostCache postCache,
            FeedRepository feed
    ) {
        // Passes the dependencies in the same order they are received; the FeedRepository argument
        // is itself built fresh by provideFeed.
        return new CommentRepository(api, store, repository, postCache, feed);
    }

}
