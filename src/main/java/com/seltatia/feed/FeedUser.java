package com.seltatia.feed;

/**
 * A post's author or a listed user: id, username, photo URL and, where the server sent it, whether
 * the current user follows them. Instances are immutable; asFollowed/asUnfollowed give copies.
 */
public class FeedUser {
    public final String id;
    public final String username;
    public final String url;
    private final Boolean following;

    public FeedUser(String id, String username, String url) {
        this(id, username, url, null);
    }

    public FeedUser(String id, String username, String url, Boolean following) {
        this.id = id;
        this.username = username;
        this.url = url;
        this.following = following;
    }

    // A missing flag counts as not following.
    public boolean isFollowing() {
        return following != null && following;
    }

    public String getPhotoUrl() {
        return url;
    }

    public String photoUrl() {
        return url;
    }

    public FeedUser asFollowed() {
        return new FeedUser(id, username, url, true);
    }

    public FeedUser asUnfollowed() {
        return new FeedUser(id, username, url, false);
    }
}
