/*
 * Indexes comments by id in a concurrent map, replacing any earlier comment with the same id;
 * ConcurrentHashMap rejects a null id.
 */
package com.seltatia.feed.comments;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommentStore {
    private Map<String, Comment> commentsById = new ConcurrentHashMap<>();

    public void indexComments(List<Comment> newComments) {
        for (Comment comment : newComments) {
            commentsById.put(comment.id, comment);
        }
    }
}
