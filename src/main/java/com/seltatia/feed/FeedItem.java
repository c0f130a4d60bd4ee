package com.seltatia.feed;

/**
 * Most fields are final. likeCount, liked, position and commentCount can change after
 * construction.
 */
public class FeedItem {

    public final String postId;
    public final FeedUser image;
    public final String caption;
    public final String createdAt;
    public final Owner owner;
    public int likeCount;
    public final long timestamp;
    public boolean liked;
    private final String baseUrl;
    public final Double score;
    public final Double rank;
    public final String hint;

    private Integer width;
    private Integer height;

    private int commentCount;
    private int position;

    public FeedItem(String postId, FeedUser image, String baseUrl, String caption, String createdAt, Owner owner, int likeCount, int commentCount, long timestamp, boolean liked, Double score, Double rank, String hint, Integer width, Integer height) {
        this.postId = postId;
        this.image = image;
        this.baseUrl = baseUrl;
        this.caption = caption;
        this.createdAt = createdAt;
        this.owner = owner;
        this.likeCount = likeCount;
        this.timestamp = timestamp;
        this.liked = liked;
        this.score = score;
        this.rank = rank;
        this.hint = hint;
        this.width = width;
        this.height = height;
        this.commentCount = commentCount;
    }

    /**
     * Returns a new instance and leaves this one unchanged. Example: liked with 10 likes gives
     * unliked with 9. Position is not copied, so the copy starts at 0.
     */
    public FeedItem toggleLike() {
        FeedItem feedItem;
        if (this.liked) {
            feedItem = new FeedItem(postId, image, baseUrl, caption, createdAt, owner, likeCount - 1, commentCount, timestamp, false, score, rank, hint, width, height);
        } else {
            feedItem = new FeedItem(postId, image, baseUrl, caption, createdAt, owner, likeCount + 1, commentCount, timestamp, true, score, rank, hint, width, height);
        }
        return feedItem;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public void incrementCommentCount() {
        this.commentCount += 1;
    }

    /**
     * No lower bound: at 0 this yields -1.
     */
    public void decrementCommentCount() {
        this.commentCount -= 1;
    }

    public String getSmallUrl() {
        return baseUrl + "?s=356";
    }

    public String getMediumUrl() {
        return baseUrl + "?s=712";
    }

    /**
     * Caps the requested width at 1080. Example: 1440 gives "?w=1080" and 720 gives "?w=720".
     * Smaller values, including negatives, pass through unchanged.
     */
    public String getUrlForWidth(int visibleSpace) {
        int width = Math.min(visibleSpace, 1080);
        return baseUrl + "?w=" + width;
    }

    /**
     * Unboxing throws NullPointerException if width or height is null. The division is in double,
     * so a zero height gives Infinity, or NaN when width is also 0, rather than an exception.
     */
    public double getAspectRatio() {
        return width * 1.0 / height;
    }
}
