/*
 * Converts comment API responses into Comment objects, carrying over the id, message, creation
 * time and the user's id, username and image URL.
 */
package com.seltatia.feed.comments;

import com.seltatia.api2.CommentsResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommentMapper {
    public static List<Comment> toComments(CommentsResponse response) {
        List<com.seltatia.api2.Comment> responseComments = response.results;
        List<Comment> comments;

        // A missing results list maps to an empty immutable list rather than null, so callers can
        // iterate without checks.
        if (responseComments != null) {
            comments = new ArrayList<>(responseComments.size());
            for (com.seltatia.api2.Comment responseComment : responseComments) {
                comments.add(toComment(responseComment));
            }
        } else {
            comments = Collections.emptyList();
        }

        return comments;
    }

    public static Comment toComment(com.seltatia.api2.Comment responseComment) {
        // responseComment.user must be set, because its fields become the CommentAuthor.
        return new Comment(responseComment.id,
                new CommentAuthor(responseComment.user.id, responseComment.user.username, responseComment.user.imageUrl),
                responseComment.message,
                responseComment.createdAt);
    }
}
