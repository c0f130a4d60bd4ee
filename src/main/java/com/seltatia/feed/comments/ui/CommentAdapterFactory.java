/*
 * Builds comment rows from shared dependencies held once at construction, so callers pass only the
 * per-row data. createAdapter makes a posted-comment row; the other two wrap a raw author, message
 * and time into a Comment with an empty id, either as a regular row or as an
 * IncompleteCommentAdapter.
 */
package com.seltatia.feed.comments.ui;

import android.app.Activity;
import android.util.Log;

import com.bumptech.glide.RequestManager;
import com.seltatia.feed.FeedItem;
import com.seltatia.feed.FeedUser;
import com.seltatia.feed.comments.Comment;
import com.seltatia.feed.comments.CommentAuthorMapper;
import com.seltatia.feed.comments.CommentRepository;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.UserProfile;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.widgets.recyclerview.FeedController;

public class CommentAdapterFactory {

    private final RequestManager glide;
    private final ProfileNavigator navigator;
    private final ProfileRepository userSession;
    private final CommentRepository commentsService;

    public CommentAdapterFactory(RequestManager glide, ProfileNavigator navigator, ProfileRepository userSession, CommentRepository commentsService) {
        this.glide = glide;
        this.navigator = navigator;
        this.userSession = userSession;
        this.commentsService = commentsService;
    }

    public CommentAdapter createAdapter(Comment comment, Activity activity, FeedController adapter, FeedItem feedItem) {
        return new CommentAdapter(activity, comment, feedItem, glide, navigator, userSession, adapter, commentsService);
    }

    public CommentAdapter createPostAdapter(FeedUser author, String message, FeedItem feedItem, long since, Activity activity, FeedController adapter) {
        // The FeedUser is mapped to a comment author so the message renders through the same
        // CommentAdapter as real comments.
        return createAdapter(new Comment("", CommentAuthorMapper.fromFeedUser(author), message, since), activity, adapter, feedItem);
    }

    public IncompleteCommentAdapter createIncompleteAdapter(UserProfile author, String message, long since, Activity activity) {
        // The incomplete row receives only the activity and Glide, with no repository, profile
        // navigator or list controller.
        final Comment comment = new Comment("", CommentAuthorMapper.fromProfile(author), message, since);
        Log.i("since", "created " + since);
        return new IncompleteCommentAdapter(comment, activity, glide);
    }
}
