/*
 * Holds the header row views of a user profile and forwards clicks on follow, unfollow, followers
 * and following to replaceable Action0 fields.
 */
package com.seltatia.profile.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ngha.saman.R;
import com.seltatia.rx.NoOpAction0;
import com.seltatia.widgets.recyclerview.ItemHolder;

import rx.functions.Action0;

public class UserProfileListViewHolder extends ItemHolder {

    @BindView(R.id.profile_username_text) TextView profileText;
    @BindView(R.id.follow_status_text) TextView followStatusText;
    @BindView(R.id.photos_count_text) TextView photosCountText;
    @BindView(R.id.following_count_text) TextView followingCountText;
    @BindView(R.id.followers_count_text) TextView followersCountText;
    @BindView(R.id.profile_photo) ImageView profilePhoto;
    @BindView(R.id.follow_button) Button followButton;
    @BindView(R.id.unfollow_button) Button unfollowButton;
    @BindView(R.id.blocked_account_view) View blockedAccountView;

    /**
     * These fields start as NoOpAction0 instances, so the click methods never call through a null
     * field before the owner assigns real actions.
     */
    Action0 followAction = new NoOpAction0();
    Action0 unfollowAction = new NoOpAction0();

    Action0 followersAction = new NoOpAction0();
    Action0 followingAction = new NoOpAction0();

    /**
     * The click annotations are wired by the matching view binding, which calls these methods from
     * its listeners.
     */
    @OnClick(R.id.follow_button)
    void onFollowButtonClick() {
        followAction.call();
    }

    @OnClick(R.id.unfollow_button)
    void onUnfollowButtonClick() {
        unfollowAction.call();
    }

    @OnClick(R.id.followers_section)
    void onFollowersClick() {
        followersAction.call();
    }

    @OnClick(R.id.following_section)
    public void onFollowingClick() {
        followingAction.call();
    }

}
