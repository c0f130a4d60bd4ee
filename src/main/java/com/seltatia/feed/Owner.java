package com.seltatia.feed;

/**
 * Holds two strings as given: the id and the artwork name of the post's style.
 */
public class Owner {
    public final String styleId;
    public final String artwork;

    public Owner(String styleId, String artwork) {
        this.styleId = styleId;
        this.artwork = artwork;
    }
}
