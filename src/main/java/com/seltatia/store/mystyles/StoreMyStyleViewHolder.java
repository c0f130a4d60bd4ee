/*
 * View holder for one style row, with image, title and get, drag and remove buttons. Clicks on get
 * and remove run their own actions, and clicks on both the image and the title run itemAction.
 */
package com.seltatia.store.mystyles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ngha.saman.R;
import butterknife.OnClick;

import com.seltatia.rx.NoOpAction0;
import com.seltatia.widgets.recyclerview.ItemHolder;

import rx.functions.Action0;

public class StoreMyStyleViewHolder extends ItemHolder {

  @BindView(R.id.action_button_get) View getButton;
  @BindView(R.id.style_image) ImageView styleImage;
  @BindView(R.id.style_title) TextView styleTitle;
  @BindView(R.id.action_button_drag) View dragButton;
  @BindView(R.id.action_button_remove) View removeButton;

  /**
   * All three actions start as no-ops, so a tap does nothing until an owner assigns a real action.
   */
  Action0 getAction = new NoOpAction0();
  Action0 removeAction = new NoOpAction0();
  Action0 itemAction = new NoOpAction0();

  @OnClick(R.id.action_button_get)
  public void onGetClick() {
    getAction.call();
  }

  @OnClick(R.id.action_button_remove)
  public void onRemoveClick() {
    removeAction.call();
  }

  @OnClick(R.id.style_image)
  public void onItemClicked() {
    itemAction.call();
  }

  @OnClick(R.id.style_title)
  public void onStyleTitleClicked() {
    itemAction.call();
  }
}
