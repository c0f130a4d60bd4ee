/*
 * Connects one RecyclerView row to an AdapterItem. bind stores the item, builds or reuses its
 * holder, opens the item's subscriptions and lets the item fill the views. unbind reverses these
 * steps when the row is recycled.
 */
package com.seltatia.widgets.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

class ItemViewHolder extends RecyclerView.ViewHolder {
  private ItemHolder holder;
  private AdapterItem item;

  public ItemViewHolder(View itemView) {
    super(itemView);
  }

  public void bind(AdapterItem item) {
    this.item = item;
    holder = getOrCreateHolder(item);
    holder.viewHolder = this;
    item.subscribe();
    item.bind(holder);
  }

  // The holder is created and bound to the views only once per view holder
  private ItemHolder getOrCreateHolder(AdapterItem item) {
    // Reuse works because one view holder only shows items of one layout type.
    if (holder == null) {
      holder = item.createHolder();
      ButterKnife.bind(holder, itemView);
      holder.setView(itemView);

    }
    return holder;
  }

  public void unbind() {
    item.unsubscribe();
    item.unbind(holder);
    holder.viewHolder = null;
    item = null;
  }
}
