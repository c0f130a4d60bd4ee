/*
 * Adds horizontal spacing around list items. The first item gets it on both sides and every other
 * item only on its right, so both ends and every gap get one spacing.
 */
package com.seltatia.widgets.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
  private final int spacing;

  public EdgeSpacingDecoration(int spacingInPixels) {
    spacing = spacingInPixels;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    final int itemPosition = parent.getChildAdapterPosition(view);
    if (itemPosition == 0) {
      outRect.left = spacing;
    }
    outRect.right = spacing;
  }
}
