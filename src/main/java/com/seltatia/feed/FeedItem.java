/*
 * Holds one post for display. It builds sized image URLs by appending a query parameter to the
 * stored base URL and derives the aspect ratio from the optional image size. Likes change by
 * producing a modified copy through toggleLike, while the comment count and lastLikesCount are
 * changed in place on the same instance.
 */
package com.seltatia.feed;

/**
 * Most fields are final. likeCount, liked, lastLikesCount and commentCount can change after
 * construction.
 */
public class FeedItem {

    public final String postId;
    public final FeedUser user;
    public final String externalUrl;
    public final String title;
    public final Owner owner;
    public int likeCount;
    public final long timestamp;
    public boolean liked;
    private final String baseUrl;
    public final Double latitude;
    public final Double longitude;
    public final String location;

    /**
     * Boxed, so either can be null when the server sent no size; only getAspectRatio reads them.
     */
    private Integer width;
    private Integer height;

    /**
     * Changed in place by increment and decrement, so every holder of this instance sees the new
     * count.
     */
    private int commentCount;
    /**
     * Not set by the constructor, so it is 0 until setLastLikesCount is called.
     */
    private int lastLikesCount;

    public FeedItem(String postId, FeedUser user, String baseUrl, String externalUrl, String title, Owner owner, int likeCount, int commentCount, long timestamp, boolean liked, Double latitude, Double longitude, String location, Integer width, Integer height) {
        this.postId = postId;
        this.user = user;
        this.baseUrl = baseUrl;
        this.externalUrl = externalUrl;
        this.title = title;
        this.owner = owner;
        this.likeCount = likeCount;
        this.timestamp = timestamp;
        this.liked = liked;
        this.latitude = latitude;
        this.longitude = longitude;
        this.location = location;
        this.width = width;
        this.height = height;
        this.commentCount = commentCount;
    }

    /**
     * Returns a new instance and leaves this one unchanged. Example: liked with 10 likes gives
     * unliked with 9. lastLikesCount is not copied, so the copy starts at 0.
     */
    public FeedItem toggleLike() {
        FeedItem feedItem;
        if (this.liked) {
            feedItem = new FeedItem(postId, user, baseUrl, externalUrl, title, owner, likeCount - 1, commentCount, timestamp, false, latitude, longitude, location, width, height);
        } else {
            feedItem = new FeedItem(postId, user, baseUrl, externalUrl, title, owner, likeCount + 1, commentCount, timestamp, true, latitude, longitude, location, width, height);
        }
        return feedItem;
    }

    public void setLastLikesCount(int lastLikesCount) {
        this.lastLikesCount = lastLikesCount;
    }

    public int getLastLikesCount() {
        return lastLikesCount;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public void incrementCommentCount() {
        this.commentCount += 1;
    }

    public void decrementCommentCount() {
        this.commentCount -= 1;
    }

    /**
     * Example: a base URL of /img/p1 gives /img/p1?s=356, and getMediumUrl gives /img/p1?s=712.
     */
    public String getSmallUrl() {
        return baseUrl + "?s=356";
    }

    public String getMediumUrl() {
        return baseUrl + "?s=712";
    }

    public String getUrlForWidth(int visibleSpace) {
        // Caps the requested width at 1080. For example, 1440 gives ?w=1080 and 720 gives ?w=720.
        int width = Math.min(visibleSpace, 1080);
        return baseUrl + "?w=" + width;
    }

    public double getAspectRatio() {
        // Multiplying by 1.0 forces floating-point division, so 1080 by 1350 gives 0.8 rather than
        // integer 0. A null width or height throws NullPointerException on unboxing. A height of 0
        // gives Infinity, or NaN when the width is also 0.
        return width * 1.0 / height;
    }
}
