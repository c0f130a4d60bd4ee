/*
 * Loads, caches and updates feed pages for the discover, following, nearby, tag, user and
 * single-post views. Each public Observable wraps its work in Observable.fromCallable, so the
 * network call runs only when subscribed and any exception reaches the subscriber as an error. A
 * first or forced load builds a new FeedPage with limit 48, fetches it, copies the mapped posts
 * into the post store and caches the page under its key. Later loads and refreshes reuse the
 * cached page, send its saved cursor and append the results. Deleting or reporting a post drops it
 * from the post store and from every cached page.
 */
package com.seltatia.feed;

import com.seltatia.api2.PostApi;
import com.seltatia.api2.PostResponse;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.util.Singleton;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

public class FeedRepository {
    private final FeedCache pageCache;
    private final PostCache itemStore;
    private final PostApi api;
    private final ProfileRepository profileCache;

    public FeedRepository(FeedCache pageCache, PostCache itemStore, PostApi api, ProfileRepository profileCache) {
        this.pageCache = pageCache;
        this.itemStore = itemStore;
        this.api = api;
        this.profileCache = profileCache;
    }

    public Observable<FeedPage> discoverPosts(final boolean force) {
        return Observable.fromCallable(new Callable<FeedPage>() {
            @Override
            public FeedPage call() throws Exception {
                // The cached page is returned as is unless force is set; with force a fresh page
                // replaces it, discarding any batches appended since.
                FeedPage page = pageCache.getPage("discovery_posts");
                if (page == null || force) {
                    page = FeedPage.createLocationPage(48, "discover");
                    com.seltatia.api2.FeedPage response = api.getFeed(null, null, null, "discover", 48).execute().body();

                    page.setCursor(response.nextMaxId);

                    List<com.seltatia.feed.FeedItem> items = FeedItemMapper.fromListResponse(response);
                    // Storing posts by id lets CommentRepository read their comment counts later.
                    itemStore.addPosts(items);

                    page.addItems(items);
                    pageCache.putPage("discovery_posts", page);
                }

                return page;
            }
        });
    }

    public Observable<List<FeedItem>> followingItems(final boolean force) {
        return Observable.fromCallable(new Callable<List<FeedItem>>() {
            @Override
            public List<FeedItem> call() throws Exception {
                FeedPage page = pageCache.getPage("following");

                if (page == null || force) {
                    page = FeedPage.createPage(48);
                    com.seltatia.api2.FeedPage response = api.getFeed(null, null, null, "following", 48).execute().body();

                    // The cursor saved here is the one loadMoreFollowing sends to fetch the next
                    // batch.
                    page.setCursor(response.nextMaxId);

                    List<FeedItem> items = FeedItemMapper.fromListResponse(response);
                    itemStore.addPosts(items);

                    page.addItems(items);
                    pageCache.putPage("following", page);
                }

                // Returns the page's live item list, so batches that loadMoreFollowing appends
                // later show up in it too.
                return page.getItems();
            }
        });
    }

    public Observable<List<FeedItem>> loadMoreFollowing() {
        return Observable.fromCallable(new Callable<List<FeedItem>>() {
            @Override
            public List<FeedItem> call() throws Exception {
                // Needs followingItems to have cached the "following" page first; otherwise page
                // is null and the subscriber receives a NullPointerException.
                FeedPage page = pageCache.getPage("following");
                List<FeedItem> newItems;

                // Once exhausted no request is made: markAllSeen moves the offset to the end, so
                // getNewItems returns an empty list, telling the caller there is nothing more.
                if (page.isExhausted()) {
                    page.markAllSeen();
                    newItems = page.getNewItems();
                } else {
                    com.seltatia.api2.FeedPage response = api.getFeed(null, null, page.getCursor(), "following", page.getLimit()).execute().body();

                    page.setCursor(response.nextMaxId);

                    List<FeedItem> items = FeedItemMapper.fromListResponse(response);
                    itemStore.addPosts(items);

                    page.addItems(items);
                    // Only the batch just appended is returned, not the whole page.
                    newItems = page.getNewItems();
                }

                return newItems;
            }
        });
    }

    public Observable<FeedPage> getNearbyPage(final String cacheKey, final Double lat, final Double lng, final String location, final boolean force) {
        return Observable.fromCallable(new Callable<FeedPage>() {
            @Override
            public FeedPage call() throws Exception {
                return loadNearbyPage(cacheKey, lat, lng, location, force);
            }
        });
    }

    public Observable<FeedPage> getTagPosts(final String cacheKey, final String tag, final boolean force) {
        return Observable.fromCallable(new Callable<FeedPage>() {
            @Override
            public FeedPage call() throws Exception {
                return fetchTagPage(cacheKey, tag, force);
            }
        });
    }

    /**
     * Returns null when nothing is cached under cacheKey; it never fetches.
     */
    public FeedPage getCachedPage(String cacheKey) {
        return pageCache.getPage(cacheKey);
    }

    public Observable<FeedPage> getUserPosts(final String cacheKey, final String userId, final boolean force) {
        return Observable.fromCallable(new Callable<FeedPage>() {
            @Override
            public FeedPage call() throws Exception {
                return fetchUserPage(cacheKey, userId, force);
            }
        });
    }

    public Observable<FeedPage> refreshFeed(final String cacheKey) {
        return Observable.fromCallable(new Callable<FeedPage>() {
            @Override
            public FeedPage call() throws Exception {
                return refreshFeedPage(cacheKey);
            }
        });
    }

    public Observable<FeedPage> refreshTagFeed(final String cacheKey) {
        return Observable.fromCallable(new Callable<FeedPage>() {
            @Override
            public FeedPage call() throws Exception {
                return refreshTagFeedPage(cacheKey);
            }
        });
    }

    public Observable<FeedPage> refreshUserFeed(final String cacheKey) {
        return Observable.fromCallable(new Callable<FeedPage>() {
            @Override
            public FeedPage call() throws Exception {
                return refreshUserFeedPage(cacheKey);
            }
        });
    }

    /**
     * The page under cacheKey must already be cached, and position follows List.add rules, so it
     * must lie between 0 and the current item count.
     */
    public void insertItem(String cacheKey, FeedItem item, int position) {
        itemStore.addPost(item);
        FeedPage page = pageCache.getPage(cacheKey);
        page.insertItem(position, item);
    }

    public Observable<Singleton> deletePost(final String postId) {
        return Observable.fromCallable(new Callable<Singleton>() {
            @Override
            public Singleton call() throws Exception {
                // Emits the shared Singleton instance as a placeholder value once the deletion
                // finishes.
                deletePostRemote(postId);
                return Singleton.getInstance();
            }
        });
    }

    private FeedPage loadNearbyPage(String cacheKey, Double lat, Double lng, String location, boolean force) throws IOException {
        FeedPage page = pageCache.getPage(cacheKey);

        // Same rule as the discover feed: a cached page is reused unless missing or force is set,
        // and the limit is fixed at 48.
        if (page == null || force) {
            page = FeedPage.createNearbyPage(lat, lng, location, 48);
            fetchNearbyPage(page);
            pageCache.putPage(cacheKey, page);
        }

        return page;
    }

    /**
     * nextCursor is stored apart from the cursor the fetch methods send, so setting it does not
     * change which batch comes next.
     */
    public void setNextCursor(String cacheKey, String nextCursor) {
        FeedPage page = pageCache.getPage(cacheKey);
        page.setNextCursor(nextCursor);
    }

    private FeedPage fetchTagPage(String cacheKey, String tag, boolean force) throws IOException {
        FeedPage page = pageCache.getPage(cacheKey);

        if (page == null || force) {
            page = FeedPage.createTagPage(tag, 48);
            fetchTagPageFromItems(page);
            pageCache.putPage(cacheKey, page);
        }

        return page;
    }

    public FeedPage fetchUserPage(String cacheKey, String userId, boolean force) throws IOException {
        FeedPage page = pageCache.getPage(cacheKey);

        if (page == null || force) {
            page = FeedPage.createUserPage(userId, 48);
            fetchUserPageFromItems(page);
            // For the current user's own posts, like counts are overwritten from profile stats
            // keyed by post id, and posts absent from the stats get 0.
            if (profileCache.isCurrentUser(userId)) {
                page.applyCounts(profileCache.getStats());
            }
            pageCache.putPage(cacheKey, page);
        }

        return page;
    }

    public Observable<FeedPage> getPostPage(final String postId, final boolean force) {
        return Observable.fromCallable(new Callable<FeedPage>() {
            @Override
            public FeedPage call() throws Exception {
                return loadPostPage(postId, force);
            }
        });
    }

    public FeedItem getPost(String postId) throws IOException {
        // Fetches one post from the server on every call and neither reads nor writes any cache.
        return FeedItemMapper.toFeedItem(api.getPost(postId).execute().body().post);
    }

    private FeedPage refreshFeedPage(String cacheKey) throws IOException {
        FeedPage page = pageCache.getPage(cacheKey);

        // Refresh continues the cached page rather than restarting it. If the page is exhausted,
        // nothing is fetched and getNewItems will be empty; otherwise the batch after the saved
        // cursor is appended. The page under cacheKey must already be cached.
        if (page.isExhausted()) {
            page.markAllSeen();
        } else {
           page = fetchNearbyPage(page);
        }

        return page;
    }

    private FeedPage refreshTagFeedPage(String cacheKey) throws IOException {
        FeedPage page = pageCache.getPage(cacheKey);

        // Same continuation rule as refreshFeedPage, using the tag endpoint.
        if (page.isExhausted()) {
            page.markAllSeen();
        } else {
            page = fetchTagPageFromItems(page);
        }

        return page;
    }

    public FeedPage refreshUserFeedPage(String cacheKey) throws IOException {
        FeedPage page = pageCache.getPage(cacheKey);

        // Same continuation rule, using the user-posts endpoint; unlike fetchUserPage, it does not
        // reapply profile stats to the new batch.
        if (page.isExhausted()) {
            page.markAllSeen();
        } else {
            page = fetchUserPageFromItems(page);
        }

        return page;
    }

    private FeedPage fetchNearbyPage(FeedPage page) throws IOException {
        // The page's latitude, longitude and location go out with its cursor; any of them may be
        // null, depending on which factory built the page.
        return applyResponse(page, api.getFeed(page.getLatitude(), page.getLongitude(), page.getCursor(), page.getLocation(), page.getLimit()).execute());
    }

    private FeedPage fetchTagPageFromItems(FeedPage page) throws IOException {
        return applyResponse(page, api.getFeedByStyle(page.getTag(), page.getCursor(), page.getLimit()).execute());
    }

    private FeedPage fetchUserPageFromItems(FeedPage page) throws IOException {
        return applyResponse(page, api.getUserPosts(page.getUserId(), page.getCursor(), page.getLimit()).execute());
    }

    private void deletePostRemote(String postId) throws IOException {
        // The remote delete runs first; if execute throws, neither the caches nor the profile
        // repository are touched.
        api.deletePost(postId).execute();
        removeItemFromFeeds(postId);
        profileCache.removePost();
    }

    private void removeItemFromFeeds(String postId) {
        itemStore.removePost(postId);
        // Every cached page is scanned, since the same post may appear in several feeds.
        Collection<FeedPage> pages = pageCache.getAllPages();
        for (FeedPage page : pages) {
            page.removeItem(postId);
        }
    }

    private FeedPage applyResponse(FeedPage page, retrofit2.Response<com.seltatia.api2.FeedPage> result) {
        com.seltatia.api2.FeedPage response = result.body();
        // The response's nextMaxId replaces the page's cursor, so the next fetch continues after
        // this batch.
        page.setCursor(response.nextMaxId);

        List<FeedItem> newItems = FeedItemMapper.fromListResponse(response);
        itemStore.addPosts(newItems);

        // The page is changed in place and also returned, so callers may use either reference.
        page.addItems(newItems);

        return page;
    }

    public Observable<Singleton> reportPost(final String postId, final String reason) {
        return Observable.fromCallable(new Callable<Singleton>() {
            @Override
            public Singleton call() throws Exception {
                reportPostRemote(postId, reason);
                return Singleton.getInstance();
            }
        });
    }

    private void reportPostRemote(String postId, String reason) throws IOException {
        api.reportPost(postId, reason).execute();
        // Unlike deletion, reporting leaves the profile repository untouched, but the post is
        // still removed from every cached feed.
        removeItemFromFeeds(postId);
    }

    private FeedPage loadPostPage(String postId, boolean force) throws IOException {
        // Single-post pages are cached under the bare post id, in the same map as the named feed
        // keys.
        FeedPage page = pageCache.getPage(postId);

        if (page == null || force) {
            page = FeedPage.createPage(48);
            PostResponse response = api.getPost(postId).execute().body();
            page.setCursor(null);

            List<FeedItem> items = FeedItemMapper.fromSingleResponse(response);
            itemStore.addPosts(items);

            page.addItems(items);
            pageCache.putPage(postId, page);
        }

        return page;
    }
}
