/*
 * Binds UserProfileListViewHolder's views by id and attaches click listeners that call the
 * holder's four click methods. unbind reverses both steps. The four listener views are kept in
 * fields so that unbind can detach exactly the listeners that were set.
 */
package com.seltatia.profile.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class UserProfileListViewHolder_ViewBinding<T extends UserProfileListViewHolder> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the listener it attached.
     */
    private View viewFollowButton;
    private View viewUnfollowButton;
    private View viewFollowersSection;
    private View viewFollowingSection;

    /**
     * Every lookup throws, naming the field or method, when its id is missing or has the wrong
     * type, so the row layout must contain all eleven ids.
     */
    public UserProfileListViewHolder_ViewBinding(final T target, View source) {
        this.target = target;
        target.profileText = (TextView) Utils.findRequiredViewAsType(source, R.id.profile_username_text, "field 'profileText'", TextView.class);
        target.followStatusText = (TextView) Utils.findRequiredViewAsType(source, R.id.follow_status_text, "field 'followStatusText'", TextView.class);
        target.photosCountText = (TextView) Utils.findRequiredViewAsType(source, R.id.photos_count_text, "field 'photosCountText'", TextView.class);
        target.followingCountText = (TextView) Utils.findRequiredViewAsType(source, R.id.following_count_text, "field 'followingCountText'", TextView.class);
        target.followersCountText = (TextView) Utils.findRequiredViewAsType(source, R.id.followers_count_text, "field 'followersCountText'", TextView.class);
        target.profilePhoto = (ImageView) Utils.findRequiredViewAsType(source, R.id.profile_photo, "field 'profilePhoto'", ImageView.class);
        // One lookup serves both the field and the click method, which is why the description
        // names both.
        View view = Utils.findRequiredView(source, R.id.follow_button, "field 'followButton' and method 'onFollowButtonClick'");
        // castView checks that the view found above is a Button before assigning it.
        target.followButton = (Button) Utils.castView(view, R.id.follow_button, "field 'followButton'", Button.class);
        this.viewFollowButton = view;
        // DebouncingOnClickListener drops rapid repeated clicks before they reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the final constructor parameter, so the listener calls the holder it
                // was created for.
                target.onFollowButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.unfollow_button, "field 'unfollowButton' and method 'onUnfollowButtonClick'");
        target.unfollowButton = (Button) Utils.castView(view, R.id.unfollow_button, "field 'unfollowButton'", Button.class);
        this.viewUnfollowButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUnfollowButtonClick();
            }
        });
        target.blockedAccountView = Utils.findRequiredView(source, R.id.blocked_account_view, "field 'blockedAccountView'");
        // The followers section is bound only for its click; the holder has no field for it.
        view = Utils.findRequiredView(source, R.id.followers_section, "method 'onFollowersClick'");
        this.viewFollowersSection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFollowersClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.following_section, "method 'onFollowingClick'");
        this.viewFollowingSection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFollowingClick();
            }
        });
    }

    /**
     * Nulls the view fields, detaches each listener so the views stop referring to the holder, and
     * finally clears target. A second call therefore throws.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.profileText = null;
        target.followStatusText = null;
        target.photosCountText = null;
        target.followingCountText = null;
        target.followersCountText = null;
        target.profilePhoto = null;
        target.followButton = null;
        target.unfollowButton = null;
        target.blockedAccountView = null;
        this.viewFollowButton.setOnClickListener(null);
        this.viewFollowButton = null;
        this.viewUnfollowButton.setOnClickListener(null);
        this.viewUnfollowButton = null;
        this.viewFollowersSection.setOnClickListener(null);
        this.viewFollowersSection = null;
        this.viewFollowingSection.setOnClickListener(null);
        this.viewFollowingSection = null;
        this.target = null;
    }
}
