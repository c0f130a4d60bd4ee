/*
 * Shows up to five suggested friends' photos in one row, plus a button that opens
 * SuggestedFriendsActivity. When a close listener is given, it also shows a close button. bind
 * does not set listeners itself. It passes its actions to the holder, and the holder's click
 * methods call them.
 */
package com.seltatia.feed.ui;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.ngha.saman.R;
import com.seltatia.feed.FeedUser;
import com.seltatia.feed.suggestedfriends.SuggestedFriendsActivity;
import com.seltatia.widgets.recyclerview.AdapterItem;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class SuggestedFriendsAdapter extends AdapterItem<SuggestedFriendsViewHolder> {

  private final List<FeedUser> friends;
  private final Activity activity;
  private final RequestManager glide;
  private final Action1<SuggestedFriendsAdapter> onCloseListener;

  /**
   * Starts the friends screen from the Activity held by this adapter.
   */
  private Action0 openFriendsAction = new Action0() {
    @Override
    public void call() {
      SuggestedFriendsActivity.start(activity);
    }
  };

  /**
   * Passes this adapter to the listener, so the caller can tell which item to remove.
   */
  private Action0 closeAction = new Action0() {
    @Override
    public void call() {
      onCloseListener.call(SuggestedFriendsAdapter.this);
    }
  };

  /**
   * Passes a null listener, so bind never shows the close button or sets closeAction.
   */
  public SuggestedFriendsAdapter(List<FeedUser> friends, Activity activity, RequestManager glide) {
    this(friends, activity, glide, null);
  }

  public SuggestedFriendsAdapter(List<FeedUser> friends, Activity activity, RequestManager glide, Action1<SuggestedFriendsAdapter> onCloseListener) {
    this.friends = friends;
    this.activity = activity;
    this.glide = glide;
    this.onCloseListener = onCloseListener;
  }

  @Override
  public int getLayoutType() {
    return R.layout.feed_item_suggested_friends;
  }

  @Override
  public SuggestedFriendsViewHolder createHolder() {
    return new SuggestedFriendsViewHolder();
  }

  @Override
  public void bind(SuggestedFriendsViewHolder holder) {
    // Friend i goes to user_photo_(i+1); the photos past the end of a shorter list are hidden.
    for (int i = 0; i < 5; i++) {
      boolean hasFriend = i < friends.size();
      holder.userPhotos.get(i).setVisibility(hasFriend ? View.VISIBLE : View.GONE);
      if (hasFriend) {
        // The default user picture is shown until the friend's photo loads. Friends past the fifth
        // are not shown.
        glide.load(friends.get(i).getPhotoUrl()).placeholder(R.drawable.userpic_default).into(holder.userPhotos.get(i));
      }
    }
    holder.showFriendsAction = openFriendsAction;

    if (onCloseListener != null) {
      holder.closeButton.setVisibility(View.VISIBLE);
      holder.closeAction = closeAction;
    }
  }

  @Override
  public void unbind(SuggestedFriendsViewHolder holder) {
    // unused
  }


}
