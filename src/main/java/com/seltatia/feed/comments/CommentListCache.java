/*
 * Keeps one CommentList per post id in memory; a later put replaces the earlier list, and a post
 * with no list yields null.
 */
package com.seltatia.feed.comments;

import java.util.HashMap;

public class CommentListCache {
    private final HashMap<String, CommentList> listsByPost = new HashMap<>();

    public CommentList getCommentList(String postId) {
        return listsByPost.get(postId);
    }

    public void putCommentList(String postId, CommentList commentList) {
        listsByPost.put(postId, commentList);
    }
}
