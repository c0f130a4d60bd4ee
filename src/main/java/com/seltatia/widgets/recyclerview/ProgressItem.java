/*
 * Represents the progress row at the end of the feed. showProgress and hideProgress store the
 * wanted state and apply it to the current holder. If no holder is bound yet, attachHolder applies
 * the stored state once the row is bound, so a call made before the row exists still takes effect.
 */
package com.seltatia.widgets.recyclerview;

import android.view.View;

import com.ngha.saman.R;

public class ProgressItem extends AdapterItem {
  private ProgressHolder holder;
  // 0 shows the progress, 1 hides it
  private int visibility = 1;

  @Override
  public void bind(ItemHolder holder) {
    attachHolder((ProgressHolder) holder);
  }

  @Override
  public void unbind(ItemHolder holder) {
    onHolderUnbound((ProgressHolder) holder);
  }

  @Override
  public ItemHolder createHolder() {
    return createProgressHolder();
  }

  @Override
  public int getLayoutType() {
    return R.layout.feed_item_progress;
  }

  public ProgressHolder createProgressHolder() {
    return new ProgressHolder();
  }

  public void attachHolder(ProgressHolder holder) {
    this.holder = holder;
    applyVisibility();
  }

  public void onHolderUnbound(ProgressHolder holder) {
  }

  public void showProgress() {
    visibility = 0;
    applyVisibility();
  }

  public void hideProgress() {
    visibility = 1;
    applyVisibility();
  }

  private void applyVisibility() {
    if (holder != null) {
      if (visibility == 0) {
        holder.container.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
      } else if (visibility == 1) {
        // Setting the container to GONE also removes its space from the list.
        holder.container.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
      }
    }
  }
}
