/*
 * Holds the comments loaded for one post in the order they were added; getComments returns the
 * live list, and count gives its size for new-comment checks.
 */
package com.seltatia.feed.comments;

import java.util.ArrayList;
import java.util.List;

public class CommentList {
    private List<Comment> comments = new ArrayList<>();

    private CommentList() {
    }

    public static CommentList create() {
        return new CommentList();
    }

    public void addComments(List<Comment> newComments) {
        comments.addAll(newComments);
    }

    public int count() {
        return comments.size();
    }

    public List<Comment> getComments() {
        return comments;
    }
}
