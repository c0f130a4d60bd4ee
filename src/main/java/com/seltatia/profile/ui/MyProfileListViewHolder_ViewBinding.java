/*
 * Wires MyProfileListViewHolder to its layout: the constructor looks up each required view by id,
 * assigns the matching fields, and attaches debouncing click listeners that call the holder's
 * click methods. It remembers every view that received a listener, so unbind can detach those
 * listeners and null all fields. The constructor runs once per holder, and unbind may run at most
 * once, since a second call throws.
 */
package com.seltatia.profile.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class MyProfileListViewHolder_ViewBinding<T extends MyProfileListViewHolder> implements Unbinder {
  protected T target;

  /**
   * Views that carry click listeners are kept here, separate from the target's fields, because
   * followers_section and share_button have no field on the target and unbind still has to reach
   * them.
   */
  private View profilePhotoView;

  private View followingSectionView;

  private View blockedAccountDetailsView;

  private View followersSectionView;

  private View shareButtonView;

  public MyProfileListViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.profileTextView = Utils.findRequiredViewAsType(source, R.id.profile_username_text, "field 'profileTextView'", TextView.class);
    target.photosCountText = Utils.findRequiredViewAsType(source, R.id.photos_count_text, "field 'photosCountText'", TextView.class);
    target.followingCountText = Utils.findRequiredViewAsType(source, R.id.following_count_text, "field 'followingCountText'", TextView.class);
    target.followersCountText = Utils.findRequiredViewAsType(source, R.id.followers_count_text, "field 'followersCountText'", TextView.class);
    // profile_photo is both a field and a click target, so it is fetched once as a plain View,
    // cast to ImageView for the field, and reused for the listener; the description string names
    // both uses in the error raised if the view is absent.
    view = Utils.findRequiredView(source, R.id.profile_photo, "field 'profilePhoto' and method 'onProfilePhotoClick'");
    target.profilePhoto = Utils.castView(view, R.id.profile_photo, "field 'profilePhoto'", ImageView.class);
    profilePhotoView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfilePhotoClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.following_section, "field 'followingSection' and method 'onFollowingClick'");
    target.followingSection = view;
    followingSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowingClick();
      }
    });
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.blockedAccountView = Utils.findRequiredView(source, R.id.blocked_account_view, "field 'blockedAccountView'");
    target.blockedAccountText = Utils.findRequiredViewAsType(source, R.id.blocked_account_text, "field 'blockedAccountText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.blocked_account_details_action, "field 'blockedAccountDetails' and method 'onBlockedAccountDetailsAction'");
    target.blockedAccountDetails = view;
    blockedAccountDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBlockedAccountDetailsAction();
      }
    });
    // followers_section is looked up only for its click, so no field is assigned and the error
    // text names only the method.
    view = Utils.findRequiredView(source, R.id.followers_section, "method 'onFollowersClick'");
    followersSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_button, "method 'onShareButtonClick'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.profileTextView = null;
    target.photosCountText = null;
    target.followingCountText = null;
    target.followersCountText = null;
    target.profilePhoto = null;
    target.followingSection = null;
    target.progressBar = null;
    target.blockedAccountView = null;
    target.blockedAccountText = null;
    target.blockedAccountDetails = null;

    // Listeners are detached before the references are dropped, so the views stop calling into a
    // holder that is being released.
    profilePhotoView.setOnClickListener(null);
    profilePhotoView = null;
    followingSectionView.setOnClickListener(null);
    followingSectionView = null;
    blockedAccountDetailsView.setOnClickListener(null);
    blockedAccountDetailsView = null;
    followersSectionView.setOnClickListener(null);
    followersSectionView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;

    this.target = null;
  }
}
