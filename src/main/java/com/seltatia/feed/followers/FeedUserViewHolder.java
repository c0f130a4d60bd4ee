/*
 * Holds one user row's views and forwards its four clicks to replaceable Action0 callbacks, which
 * FeedUserItem.bind sets. FeedUserViewHolder_ViewBinding fills the view fields and calls the click
 * methods.
 */
package com.seltatia.feed.followers;

import com.ngha.saman.R;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltatia.rx.NoOpAction0;
import com.seltatia.widgets.recyclerview.ItemHolder;

import rx.functions.Action0;

public class FeedUserViewHolder extends ItemHolder {

    @BindView(R.id.follow_button) Button followButton;
    @BindView(R.id.unfollow_button) Button unfollowButton;
    @BindView(R.id.user_photo) ImageView userPhoto;
    @BindView(R.id.user_username_text) TextView usernameText;

    /**
     * Each action starts as a no-op, so a click that comes before bind, or on a holder whose item
     * never set that action, does nothing instead of failing.
     */
    Action0 followAction = NoOpAction0.getInstance();
    Action0 unfollowAction = NoOpAction0.getInstance();
    Action0 usernameAction = NoOpAction0.getInstance();
    Action0 photoAction = NoOpAction0.getInstance();

    @OnClick
    void onFollowButtonClick() {
        followAction.call();
    }

    @OnClick
    void onUnfollowButtonClick() {
        unfollowAction.call();
    }

    @OnClick
    void onUserPhotoClick() {
        photoAction.call();
    }

    @OnClick
    void onUsernameClick() {
        usernameAction.call();
    }
}
