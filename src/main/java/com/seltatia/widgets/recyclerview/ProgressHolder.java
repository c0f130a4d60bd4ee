/*
 * Holds the progress row's container and its progress bar, which are looked up from the item view
 * when the view is set.
 */
package com.seltatia.widgets.recyclerview;

import android.view.View;

import com.ngha.saman.R;

public class ProgressHolder extends ItemHolder {
  View container;
  View progressBar;

  @Override
  public void setView(View itemView) {
    super.setView(itemView);
    container = itemView;
    progressBar = itemView.findViewById(R.id.progress_item_progress);
  }

}
