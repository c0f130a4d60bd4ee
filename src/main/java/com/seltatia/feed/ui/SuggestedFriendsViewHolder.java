/*
 * Holder for the suggested-friends row. The close button is bound by annotation and the five user
 * photos are looked up in setView. Two click methods call the actions in showFriendsAction and
 * closeAction. Both start as no-ops, so clicks before the adapter's bind do nothing.
 */
package com.seltatia.feed.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ngha.saman.R;
import com.seltatia.rx.NoOpAction0;
import com.seltatia.widgets.recyclerview.ItemHolder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class SuggestedFriendsViewHolder extends ItemHolder {

  @BindView(R.id.close_button) View closeButton;

  /**
   * Filled by setView in id order, so index i is user_photo_(i+1), matching the adapter's friend
   * index.
   */
  List<ImageView> userPhotos = new ArrayList<>();
  Action0 showFriendsAction = new NoOpAction0();
  Action0 closeAction = new NoOpAction0();

  @OnClick(R.id.show_friends_button) public void onShowFriendsButtonClick() {
    showFriendsAction.call();
  }

  @OnClick(R.id.close_button) public void onCloseButtonClick() {
    closeAction.call();
  }

  @Override
  public void setView(View itemView) {
    super.setView(itemView);
    addUserPhoto(itemView, R.id.user_photo_1);
    addUserPhoto(itemView, R.id.user_photo_2);
    addUserPhoto(itemView, R.id.user_photo_3);
    addUserPhoto(itemView, R.id.user_photo_4);
    addUserPhoto(itemView, R.id.user_photo_5);
  }

  /**
   * This only collects the view and adds no listener. Photo taps are not handled here.
   */
  private void addUserPhoto(View itemView, int imageViewId) {
    ImageView imageView = (ImageView) itemView.findViewById(imageViewId);
    userPhotos.add(imageView);
  }

}
