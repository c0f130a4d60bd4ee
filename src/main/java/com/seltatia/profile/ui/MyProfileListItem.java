/*
 * Adapter row for a profile header. bind copies the username and the following, follower and post
 * counts into the holder, hands over the click actions, and then makes two choices: a spinner or
 * the loaded photo, and an account-ban notice, a posts-ban notice or none. The owner sets the
 * click actions and the loading flag through setters. These are read only inside bind, so a setter
 * called after a bind takes effect at the next bind.
 */
package com.seltatia.profile.ui;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.ngha.saman.R;
import com.seltatia.analytics.social.ShareMyProfile;
import com.seltatia.feed.FeedItemStore;
import com.seltatia.profile.UserProfile;
import com.seltatia.profile.blockedaccount.BlockedAccountActivity;
import com.seltatia.widgets.recyclerview.AdapterItem;

import rx.functions.Action0;
import rx.functions.Action1;

public class MyProfileListItem extends AdapterItem<MyProfileListViewHolder> {

  private UserProfile profile;
  private final RequestManager imageLoader;
  private final FeedItemStore feedNavigator;
  private Action1<View> photoClickAction;
  private Action0 followingClickAction;
  private Action0 followersClickAction;
  private final Activity activity;

  /**
   * Runs as the holder's share action. It does nothing when the externalUrl is null; otherwise it tracks
   * the event first, then shares the externalUrl.
   */
  private Action0 openPostsAction = new Action0() {
    @Override
    public void call() {
      if (profile.getExternalUrl() != null) {
        new ShareMyProfile().track();
        feedNavigator.share(profile.getExternalUrl(), activity);
      }
    }
  };

  /**
   * Opens BlockedAccountActivity; it reaches the holder only in the two ban branches of bind.
   */
  private Action0 blockedAccountClickAction = new Action0() {
    @Override
    public void call() {
      BlockedAccountActivity.start(activity);
    }
  };

  /**
   * Read only by bind; true shows the progress bar and skips the image request entirely.
   */
  private boolean loading;

  public MyProfileListItem(Activity activity, UserProfile profile, RequestManager imageLoader, FeedItemStore feedNavigator) {
    this.activity = activity;
    this.profile = profile;
    this.imageLoader = imageLoader;
    this.feedNavigator = feedNavigator;
  }

  @Override
  public int getLayoutType() {
    return R.layout.profile_my_profile_item;
  }

  @Override
  public MyProfileListViewHolder createHolder() {
    return new MyProfileListViewHolder();
  }

  public void setPhotoClickAction(Action1<View> photoClickAction) {
    this.photoClickAction = photoClickAction;
  }

  public void setFollowingClickAction(Action0 followingClickAction) {
    this.followingClickAction = followingClickAction;
  }

  public void setFollowersClickAction(Action0 followersClickAction) {
    this.followersClickAction = followersClickAction;
  }

  @Override
  public void bind(MyProfileListViewHolder holder) {

    holder.profileTextView.setText(profile.getUsername());
    holder.followingCountText.setText(String.valueOf(profile.getFollowingsCount()));
    holder.followersCountText.setText(String.valueOf(profile.getFollowersCount()));
    holder.photosCountText.setText(String.valueOf(profile.getPostCount()));
    // Any of these is null if its setter was never called, and the holder then receives null.
    holder.profilePhotoAction = photoClickAction;
    holder.followingAction = followingClickAction;
    holder.followersAction = followersClickAction;

    // While loading, no Glide request is made and the photo view is hidden instead of cleared.
    if (loading) {
      holder.progressBar.setVisibility(View.VISIBLE);
      holder.profilePhoto.setVisibility(View.GONE);
    } else {
      holder.progressBar.setVisibility(View.GONE);
      holder.profilePhoto.setVisibility(View.VISIBLE);
      // The default userpic drawable is shown as the placeholder while the thumbnail request is
      // pending.
      imageLoader.load(profile.getThumbnailUrl()).placeholder(R.drawable.userpic_default).into(holder.profilePhoto);
    }

    // isBanned is tested first, so a profile with both flags set shows the account-blocked text,
    // not the posts-blocked one.
    if (profile.isBanned()) {
      holder.blockedAccountView.setVisibility(View.VISIBLE);
      holder.blockedAccountText.setText(R.string.account_has_been_blocked);
      holder.blockedAccountAction = blockedAccountClickAction;
    } else if (profile.isBannedPosts()) {
      holder.blockedAccountView.setVisibility(View.VISIBLE);
      holder.blockedAccountText.setText(R.string.posts_has_been_blocked);
      holder.blockedAccountAction = blockedAccountClickAction;
    } else {
      holder.blockedAccountView.setVisibility(View.GONE);
    }

    holder.shareAction = openPostsAction;
  }

  /**
   * Nothing is released here; the holder keeps its action references until a later bind overwrites
   * them.
   */
  @Override
  public void unbind(MyProfileListViewHolder holder) {

  }

  public void setLoading(boolean loading) {
    this.loading = loading;
  }
}
