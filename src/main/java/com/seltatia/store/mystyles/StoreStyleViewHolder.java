/*
 * A row holder whose views and clicks are wired by StoreStyleViewHolder_ViewBinding. Each click
 * method calls an Action0 that the adapter replaces on bind.
 */
package com.seltatia.store.mystyles;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ngha.saman.R;
import com.seltatia.rx.NoOpAction0;
import com.seltatia.widgets.recyclerview.ItemHolder;

import rx.functions.Action0;

public class StoreStyleViewHolder extends ItemHolder {
  /**
   * These fields are filled by the binding class and nulled on unbind.
   */
  @BindView(R.id.style_image) ImageView styleImage;
  @BindView(R.id.style_title) TextView styleTitle;
  @BindView(R.id.style_subtitle) TextView styleSubtitle;
  @BindView(R.id.action_button_get) Button getButton;
  @BindView(R.id.action_button_remove) Button removeButton;

  /**
   * The no-op defaults make taps before the first bind do nothing instead of throwing.
   */
  Action0 getClickAction = new NoOpAction0();
  Action0 removeClickAction = new NoOpAction0();
  Action0 imageClickAction = new NoOpAction0();

  @OnClick(R.id.action_button_get)
  public void onGetClick() {
    getClickAction.call();
  }

  @OnClick(R.id.action_button_remove)
  public void onRemoveClick() {
    removeClickAction.call();
  }

  @OnClick(R.id.style_image)
  public void onImageClicked() {
    imageClickAction.call();
  }
}
