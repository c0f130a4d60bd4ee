/*
 * Loads and caches comment lists per post, and sends new comments, reports and deletions to the
 * comment API. Each public Observable defers its work until subscription through
 * Observable.fromCallable. fetchComments asks for the newest comments, reverses them to oldest
 * first, indexes them by id, caches the list and refreshes the post in the shared post store.
 * countNewComments then compares that post's comment count with the cached list size. Adding,
 * reporting and deleting comments call the API only and do not touch the caches.
 */
package com.seltatia.feed.comments;

import com.seltatia.api2.CommentApi;
import com.seltatia.api2.CommentsResponse;
import com.seltatia.feed.FeedItem;
import com.seltatia.feed.FeedRepository;
import com.seltatia.feed.PostCache;
import com.seltatia.util.Singleton;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

public class CommentRepository {
    private static final Integer PAGE_SIZE = 20;
    private static final Integer FIRST_OFFSET = 0;

    private final CommentApi api;
    private final CommentListCache commentListCache;
    private final CommentStore commentStore;
    private final PostCache itemStore;
    private final FeedRepository feedRepository;

    public CommentRepository(CommentApi api,
                             CommentListCache commentListCache,
                             CommentStore commentStore,
                             PostCache itemStore,
                             FeedRepository feedRepository) {
        this.api = api;
        this.commentListCache = commentListCache;
        this.commentStore = commentStore;
        this.itemStore = itemStore;
        this.feedRepository = feedRepository;
    }

    public Observable<Singleton> addComment(final String postId, final String message) {
        return Observable.fromCallable(new Callable<Singleton>() {
            @Override
            public Singleton call() throws Exception {
                // Waits 300 ms on the subscribing thread before sending the comment.
                Thread.sleep(300L);

                addCommentRemote(postId, message);
                return Singleton.getInstance();
            }
        });
    }

    public void addCommentRemote(String postId, String message) throws IOException {
        // The body is read and discarded, and the new comment is not added to any cached list, so
        // it appears only after the list is fetched again with force.
        api.addComment(postId, message).execute().body();
    }

    public boolean hasNewComments(String postId, CommentList commentList) {
        return countNewComments(postId, commentList) != 0;
    }

    public int countNewComments(String postId, CommentList commentList) {
        // The post must already be in the post store, as fetchComments puts it there; a comment
        // count of 25 against 20 loaded gives 5, while 18 against 20 clamps to 0.
        FeedItem item = itemStore.getPost(postId);
        int diff = item.getCommentCount() - commentList.count();

        return diff < 0 ? 0 : diff;
    }

    public Observable<CommentList> loadComments(final String postId,
                                                final int limit,
                                                final boolean force) {
        return Observable.fromCallable(new Callable<CommentList>() {
            @Override
            public CommentList call() throws Exception {
                return fetchComments(postId, limit, force);
            }
        });
    }

    public CommentList fetchComments(String postId, int limit, boolean force) throws IOException {
        CommentList commentList = commentListCache.getCommentList(postId);
        if (commentList == null || force) {
            commentList = CommentList.create();

            // Always starts at offset 0 and asks for newest first, so limit picks the most recent
            // comments and older ones beyond it are not loaded.
            CommentsResponse response = api.listComments(postId, limit, FIRST_OFFSET, "desc").execute().body();
            if (response == null) {
                throw new IOException("Comment list request failed for post " + postId);
            }
            List<Comment> comments = CommentMapper.toComments(response);

            // Reversing puts them oldest first: with limit 3, a response of c9, c8, c7 becomes c7,
            // c8, c9.
            Collections.reverse(comments);

            commentStore.indexComments(comments);
            commentList.addComments(comments);
            commentListCache.putCommentList(postId, commentList);

            // The post is fetched again after the list is cached, so its comment count matches the
            // list for countNewComments; if this call throws, the list stays cached anyway.
            FeedItem item = feedRepository.getPost(postId);
            itemStore.addPost(item);
        }

        return commentList;
    }

    public Observable<Singleton> reportComment(final String postId,
                                               final String commentId,
                                               final String reason) {
        return Observable.fromCallable(new Callable<Singleton>() {
            @Override
            public Singleton call() throws Exception {
                api.reportComment(postId, commentId, reason).execute();
                return Singleton.getInstance();
            }
        });
    }

    public Observable<Singleton> deleteComment(final String postId, final String commentId) {
        return Observable.fromCallable(new Callable<Singleton>() {
            @Override
            public Singleton call() throws Exception {
                api.deleteComment(postId, commentId).execute();
                return Singleton.getInstance();
            }
        });
    }
}
