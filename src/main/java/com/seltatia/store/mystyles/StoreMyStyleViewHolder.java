package com.seltatia.store.mystyles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltatia.rx.NoOpAction0;
import com.seltatia.widgets.recyclerview.ItemHolder;

import rx.functions.Action0;

public class StoreMyStyleViewHolder extends ItemHolder {

  @BindView View getButton;
  @BindView ImageView styleImage;
  @BindView TextView styleTitle;
  @BindView View dragButton;
  @BindView View removeButton;

  /**
   * Actions default to no-ops, so clicks before an adapter sets them are ignored.
   */
  Action0 getAction = new NoOpAction0();
  Action0 removeAction = new NoOpAction0();
  Action0 itemAction = new NoOpAction0();

  @OnClick
  public void onGetClick() {
    getAction.call();
  }

  @OnClick
  public void onRemoveClick() {
    removeAction.call();
  }

  @OnClick
  public void onItemClicked() {
    itemAction.call();
  }

  /**
   * A title tap runs the same action as a tap on the item.
   */
  @OnClick
  public void onStyleTitleClicked() {
    itemAction.call();
  }
}
