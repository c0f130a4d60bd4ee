/*
 * Finds the toolbar and the suggestion list in the given view and assigns them to the activity's
 * fields; unbind() clears them again.
 */
package com.seltatia.feed.suggestedfriends;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class SuggestedFriendsActivity_ViewBinding<T extends SuggestedFriendsActivity> implements Unbinder {
  protected T target;

  public SuggestedFriendsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.suggestedFriendsList = Utils.findRequiredViewAsType(source, R.id.suggested_friends_list, "field 'suggestedFriendsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.suggestedFriendsList = null;

    this.target = null;
  }
}
