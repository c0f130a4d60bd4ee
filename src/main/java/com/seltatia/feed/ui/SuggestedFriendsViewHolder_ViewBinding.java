/*
 * Connects a SuggestedFriendsViewHolder to its view. It assigns the close button to the target and
 * sends clicks on the close and show-friends buttons to the holder's methods through debouncing
 * listeners. It keeps both button views so unbind can remove their listeners. Like the other
 * bindings, it throws on a second unbind.
 */
package com.seltatia.feed.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class SuggestedFriendsViewHolder_ViewBinding<T extends SuggestedFriendsViewHolder> implements Unbinder {
  protected T target;

  private View closeButtonView;

  private View showFriendsButtonView;

  public SuggestedFriendsViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'onCloseButtonClick'");
    target.closeButton = view;
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClick();
      }
    });
    // The show-friends button has no field on the target. It is stored only here, so its listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.show_friends_button, "method 'onShowFriendsButtonClick'");
    showFriendsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowFriendsButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only closeButton is a target field; the photos are not managed by this binding.
    target.closeButton = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    showFriendsButtonView.setOnClickListener(null);
    showFriendsButtonView = null;

    this.target = null;
  }
}
