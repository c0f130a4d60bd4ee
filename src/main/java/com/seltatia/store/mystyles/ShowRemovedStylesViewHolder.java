/*
 * View holder for a row whose show_removed_styles button runs showRemovedAction.
 */
package com.seltatia.store.mystyles;

import butterknife.OnClick;

import com.ngha.saman.R;

import com.seltatia.rx.NoOpAction0;
import com.seltatia.widgets.recyclerview.ItemHolder;

import rx.functions.Action0;

public class ShowRemovedStylesViewHolder extends ItemHolder {

  /**
   * Starts as a no-op so a tap does nothing until an owner replaces the action.
   */
  Action0 showRemovedAction = new NoOpAction0();

  @OnClick(R.id.show_removed_styles)
  public void onShowRemovedStylesClicked() {
    showRemovedAction.call();
  }
}
