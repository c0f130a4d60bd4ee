/*
 * Immutable value for one comment: its id, author, text and creation timestamp as mapped from the
 * comment API.
 */
package com.seltatia.feed.comments;

public class Comment {
    public final String id;
    public final CommentAuthor author;
    public final String text;
    public final long timestamp;

    public Comment(String id, CommentAuthor author, String text, long timestamp) {
        this.id = id;
        this.author = author;
        this.text = text;
        this.timestamp = timestamp;
    }
}
