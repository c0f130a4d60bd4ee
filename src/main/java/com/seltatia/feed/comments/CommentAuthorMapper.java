/*
 * Builds a CommentAuthor from id, username and image URL, taking them from either a user profile
 * or a feed user.
 */
package com.seltatia.feed.comments;

import com.seltatia.feed.FeedUser;
import com.seltatia.profile.UserProfile;

public class CommentAuthorMapper {
    public static CommentAuthor fromProfile(UserProfile profile) {
        return new CommentAuthor(profile.getId(), profile.getUsername(), profile.getThumbnailUrl());
    }

    public static CommentAuthor fromFeedUser(FeedUser user) {
        return new CommentAuthor(user.id, user.username, user.photoUrl());
    }
}
