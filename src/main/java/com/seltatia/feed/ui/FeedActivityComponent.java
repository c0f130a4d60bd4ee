/*
 * Declares the injection entry points for the feed, comments, followers, likes, like map and user
 * list activities. Each method takes an activity and fills its injected fields from the dependency
 * graph, so the activity must call its method before using those fields.
 */
package com.seltatia.feed.ui;

import com.seltatia.feed.comments.ui.FeedItemCommentsActivity;
import com.seltatia.feed.followers.FollowersActivity;
import com.seltatia.feed.followers.FollowingActivity;
import com.seltatia.feed.likemap.PostLikesMapActivity;
import com.seltatia.feed.likes.PostLikesActivity;

import dagger.Component;

/**
 * FeedActivityComponentImpl implements this interface and hands each call to a separate members
 * injector.
 */
@Component
public interface FeedActivityComponent {

	void injectFeedItemCommentsActivity(FeedItemCommentsActivity feedItemCommentsActivity);

	void injectFollowersActivity(FollowersActivity followersActivity);

	void injectFollowingActivity(FollowingActivity followingActivity);

	void injectPostLikesMapActivity(PostLikesMapActivity postLikesMapActivity);

	void injectPostLikesActivity(PostLikesActivity postLikesActivity);

	void injectFeedBaseDetailsActivity(FeedBaseDetailsActivity feedBaseDetailsActivity);

	void injectFeedBaseGalleryActivity(FeedBaseGalleryActivity feedBaseGalleryActivity);

	void injectFeedUsersActivity(FeedUsersActivity feedUsersActivity);

}
