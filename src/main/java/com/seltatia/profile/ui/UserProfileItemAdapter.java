package com.seltatia.profile.ui;

import android.view.View;

import com.bumptech.glide.RequestManager;

import com.ngha.saman.R;

import com.seltatia.profile.UserProfile;
import com.seltatia.widgets.recyclerview.AdapterItem;
import com.seltatia.widgets.recyclerview.ItemHolder;

import rx.functions.Action0;

/**
 * Recycler item for one profile header. Click actions are copied into the holder only on bind, so
 * set them before the item is bound.
 */
public class UserProfileItemAdapter extends AdapterItem {

  private final RequestManager glide;
  private UserProfile profile;
  private rx.functions.Action0 onFollowClick;
  private rx.functions.Action0 onUnfollowClick;
  private rx.functions.Action0 onFollowingClick;
  private rx.functions.Action0 onFollowersClick;

  @Override
  public void unbind(ItemHolder viewHolder) {
    recycleProfile((UserProfileListViewHolder) viewHolder);
  }

  @Override
  public void bind(ItemHolder viewHolder) {

    bindProfile((UserProfileListViewHolder)viewHolder);
  }

  @Override
  public ItemHolder createHolder() {
    return newViewHolder();
  }

  public UserProfileItemAdapter(UserProfile profile, RequestManager glide) {
    this.profile = profile;
    this.glide = glide;
  }

  @Override
  public int getLayoutType() {
    return R.layout.profile_user_profile_item;
  }

  public UserProfileListViewHolder newViewHolder() {
    return new UserProfileListViewHolder();
  }


  public void bindProfile(final UserProfileListViewHolder holder) {
    holder.profileText.setText(profile.getUsername());
    holder.photosCountText.setText(String.valueOf(profile.getPostCount()));
    holder.followingCountText.setText(String.valueOf(profile.getFollowingsCount()));
    holder.followersCountText.setText(String.valueOf(profile.getFollowersCount()));
    // These are copies of the current actions. An action set after this bind is seen only on the
    // next bind, and an unset action is passed as null.
    holder.followAction = onFollowClick;
    holder.unfollowAction = onUnfollowClick;
    holder.followingAction = onFollowingClick;
    holder.followersAction = onFollowersClick;
    // When isFollower is true, the "follows you" label is shown in blue; otherwise the "does not
    // follow you" label is shown in grey.
    if (profile.isFollower()) {
      holder.followStatusText.setText(R.string.follows_you);
      holder.followStatusText.setTextColor(holder.followStatusText.getResources().getColor(R.color.blue_2));
    } else {
      holder.followStatusText.setText(R.string.does_not_follow_you);
      holder.followStatusText.setTextColor(holder.followStatusText.getResources().getColor(R.color.grey_5));
    }

    // Exactly one of the follow and unfollow buttons is visible at a time.
    if (profile.isFollowed()) {
      holder.followButton.setVisibility(View.GONE);
      holder.unfollowButton.setVisibility(View.VISIBLE);
    } else {
      holder.followButton.setVisibility(View.VISIBLE);
      holder.unfollowButton.setVisibility(View.GONE);
    }

    // Visibility is set both ways because holders are reused, so one profile's badge must not
    // carry over to the next.
    holder.blockedAccountView.setVisibility(profile.isBanned() ? View.VISIBLE : View.GONE);

    this.glide.load(profile.getThumbnailUrl())
      .placeholder(R.drawable.userpic_default)
      .into(holder.profilePhoto);

  }

  /**
   * Nothing is released; the holder keeps its last values until it is bound again.
   */
  public void recycleProfile(UserProfileListViewHolder holder) {
  }


  public void setOnFollowClick(Action0 onFollowClick) {
    this.onFollowClick = onFollowClick;
  }

  public void setOnUnfollowClick(Action0 onUnfollowClick) {
    this.onUnfollowClick = onUnfollowClick;
  }

  public void setOnFollowingClick(Action0 onFollowingClick) {
    this.onFollowingClick = onFollowingClick;
  }

  public void setOnFollowersClick(Action0 onFollowersClick) {
    this.onFollowersClick = onFollowersClick;
  }
}
