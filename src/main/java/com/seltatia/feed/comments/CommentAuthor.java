package com.seltatia.feed.comments;

/**
 * The author of a comment: id, username and photo URL, kept as given.
 */
public class CommentAuthor {
    public final String id;
    public final String username;
    private final String photoUrl;

    public CommentAuthor(String id, String username, String photoUrl) {
        this.id = id;
        this.username = username;
        this.photoUrl = photoUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
