/*
 * Carries an item's root view and, while bound, the RecyclerView view holder that displays it.
 */
package com.seltatia.widgets.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemHolder {
  public View view;
  public RecyclerView.ViewHolder viewHolder;

  public void setView(View itemView) {
    view = itemView;
  }
}
