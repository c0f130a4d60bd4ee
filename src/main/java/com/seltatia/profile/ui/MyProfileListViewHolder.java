/*
 * Holds the views of the profile header row and forwards clicks on the photo, the followers and
 * following sections, the blocked-account details and the share button to replaceable callbacks.
 * Each callback starts as a no-op, so a click before the owner assigns an action does nothing
 * instead of failing.
 */
package com.seltatia.profile.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ngha.saman.R;
import com.seltatia.rx.NoOpAction0;
import com.seltatia.rx.NoOpAction1;
import com.seltatia.widgets.recyclerview.ItemHolder;

import rx.functions.Action0;
import rx.functions.Action1;

public class MyProfileListViewHolder extends ItemHolder {

    @BindView(R.id.profile_username_text)
    TextView profileTextView;
    @BindView(R.id.photos_count_text)
    TextView photosCountText;
    @BindView(R.id.following_count_text)
    TextView followingCountText;
    @BindView(R.id.followers_count_text)
    TextView followersCountText;
    @BindView(R.id.profile_photo)
    ImageView profilePhoto;
    @BindView(R.id.following_section)
    View followingSection;
    @BindView(R.id.progress_bar)
    View progressBar;
    @BindView(R.id.blocked_account_view)
    View blockedAccountView;
    @BindView(R.id.blocked_account_text)
    TextView blockedAccountText;
    @BindView(R.id.blocked_account_details_action)
    View blockedAccountDetails;

    /**
     * The clicked view is passed through unchanged so the owner can use it; the other actions take
     * no arguments.
     */
    Action1<View> profilePhotoAction = new NoOpAction1<>();
    Action0 followersAction = new NoOpAction0();
    Action0 followingAction = new NoOpAction0();
    Action0 blockedAccountAction = new NoOpAction0();
    Action0 shareAction = new NoOpAction0();

    @OnClick(R.id.profile_photo)
    void onProfilePhotoClick(View view) {
        profilePhotoAction.call(view);
    }

    @OnClick(R.id.blocked_account_details_action)
    void onBlockedAccountDetailsAction() {
        blockedAccountAction.call();
    }

    /**
     * followers_section has no bound field in this holder; only its click is wired.
     */
    @OnClick(R.id.followers_section)
    void onFollowersClick() {
        followersAction.call();
    }

    @OnClick(R.id.following_section)
    public void onFollowingClick() {
        followingAction.call();
    }

    @OnClick(R.id.share_button)
    void onShareButtonClick() {
        shareAction.call();
    }

}
