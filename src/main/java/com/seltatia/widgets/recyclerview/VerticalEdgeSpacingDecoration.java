/*
 * Adds vertical spacing around list items. The first item gets it above and below and every other
 * item only below, so the top, the bottom and each gap get one spacing.
 */
package com.seltatia.widgets.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VerticalEdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public VerticalEdgeSpacingDecoration(int spacingInPixels) {
        spacing = spacingInPixels;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == 0) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
