/*
 * Screen listing the users who liked a post, built on FeedUsersActivity. start passes the post id
 * in the intent, onCreate injects dependencies, and the overridden hooks supply the paged likers
 * source, the analytics source for follows and the title.
 */
package com.seltatia.feed.likes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.social.Follow;
import com.seltatia.feed.FeedUser;
import com.seltatia.feed.followers.PagedLoader;
import com.seltatia.feed.ui.FeedActivityComponentImpl;
import com.seltatia.feed.ui.FeedUsersActivity;

import java.util.List;

import javax.inject.Inject;

public class PostLikesActivity extends FeedUsersActivity {

  public static void start(Activity activity, String postId) {
    Intent intent = new Intent(activity, PostLikesActivity.class);
    // Stored under "POST_ID", the key getPostId reads.
    intent.putExtra("POST_ID", postId);
    activity.startActivity(intent);
  }

  @Inject LikesLoaderFactory loaderFactory;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection comes before super.onCreate, so loaderFactory is already set if
    // createFollowersSource is called during the superclass's onCreate.
    FeedActivityComponentImpl.newBuilder().appComponent(PrismaApplication.getAppComponent(this)).build().injectPostLikesActivity(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected PagedLoader<List<FeedUser>> createFollowersSource() {
    // Each call makes a fresh loader for the post in the current intent, starting at the first
    // page.
    return loaderFactory.createLoader(getPostId());
  }

  @Override
  protected Follow.FollowSource getAnalyticsScreen() {
    // Follows made from this list are recorded as coming from the likes screen.
    return Follow.FollowSource.LIKES;
  }

  @Override
  protected String getScreenTitle() {
    return getResources().getString(R.string.feed_likes);
  }

  private String getPostId() {
    return getIntent().getStringExtra("POST_ID");
  }
}
