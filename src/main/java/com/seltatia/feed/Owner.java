package com.seltatia.feed;

/**
 * Holds two strings as given. The mapper fills them from the post's style, not its user.
 */
public class Owner {
    public final String userId;
    public final String userName;

    public Owner(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }
}
