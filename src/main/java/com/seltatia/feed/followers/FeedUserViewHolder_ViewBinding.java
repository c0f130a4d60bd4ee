/*
 * Looks up the photo, username, follow and unfollow views in an inflated row, stores them in a
 * FeedUserViewHolder and sends each view's clicks to the matching holder method. The constructor
 * does all the wiring in one pass. unbind undoes it once, clearing both the holder's fields and
 * the click listeners. The view references kept here exist so that unbind can reach those
 * listeners.
 */
package com.seltatia.feed.followers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class FeedUserViewHolder_ViewBinding<T extends FeedUserViewHolder> implements Unbinder {

    /**
     * Null after unbind, which is how a second unbind call is detected.
     */
    protected T target;

    private View userPhotoView;

    private View usernameTextView;

    private View followButtonView;

    private View unfollowButtonView;

    public FeedUserViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id. The message names the field and the
        // method, so the error says what needed the view.
        view = Utils.findRequiredView(source, R.id.user_photo, "field 'userPhoto' and method 'onUserPhotoClick'");
        // castView throws at bind time if the view is not an ImageView, instead of failing later
        // where it is used.
        target.userPhoto = Utils.castView(view, R.id.user_photo, "field 'userPhoto'",
                ImageView.class);
        userPhotoView = view;
        // The debouncing listener drops a repeated click that comes before the first one has
        // cleared, so near-simultaneous taps call onUserPhotoClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserPhotoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_username_text, "field 'usernameText' and method 'onUsernameClick'");
        target.usernameText = Utils.castView(view, R.id.user_username_text, "field 'usernameText'"
                , TextView.class);
        usernameTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUsernameClick();
            }
        });
        // The follow and unfollow buttons use the same debouncing listener, which keeps rapid
        // repeated taps from each reaching the request actions in FeedUserItem.
        view = Utils.findRequiredView(source, R.id.follow_button, "field 'followButton' and method 'onFollowButtonClick'");
        target.followButton = Utils.castView(view, R.id.follow_button, "field 'followButton'"
                , Button.class);
        followButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFollowButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.unfollow_button, "field 'unfollowButton' and method 'onUnfollowButtonClick'");
        target.unfollowButton = Utils.castView(view, R.id.unfollow_button, "field 'unfollowButton'"
                , Button.class);
        unfollowButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUnfollowButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.userPhoto = null;
        target.usernameText = null;
        target.followButton = null;
        target.unfollowButton = null;

        // Removing the listeners means these views no longer reach the holder through the
        // anonymous click listeners.
        userPhotoView.setOnClickListener(null);
        userPhotoView = null;
        usernameTextView.setOnClickListener(null);
        usernameTextView = null;
        followButtonView.setOnClickListener(null);
        followButtonView = null;
        unfollowButtonView.setOnClickListener(null);
        unfollowButtonView = null;

        this.target = null;
    }
}
