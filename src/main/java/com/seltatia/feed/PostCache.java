/*
 * Keeps FeedItems by post id in a thread-safe map so that several repositories can look up and
 * replace the same post.
 */
package com.seltatia.feed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PostCache {
    /**
     * ConcurrentHashMap rejects null keys and values, so an item whose postId is null throws
     * NullPointerException when added.
     */
    private Map<String, FeedItem> posts = new ConcurrentHashMap<>();

    public void addPost(FeedItem post) {
        posts.put(post.postId, post);
    }

    public FeedItem getPost(String id) {
        return posts.get(id);
    }

    public void removePost(String id) {
        posts.remove(id);
    }

    public void addPosts(List<FeedItem> newItems) {
        // A later item with the same postId replaces the earlier one.
        for (FeedItem item : newItems) {
            posts.put(item.postId, item);
        }
    }
}
