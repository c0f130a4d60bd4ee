/*
 * Smooth-scrolls at a speed scaled to how far the target lies above the last visible item, so long
 * jumps move faster per pixel than short ones.
 */
package com.seltatia.widgets.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class NonLinearScrollerLinearLayoutManager extends LinearLayoutManager {
  public NonLinearScrollerLinearLayoutManager(Context context) {
    super(context);
  }


  @Override
  public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                     final int position) {
    final int distance = findLastVisibleItemPosition() - position;
    LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

      // The farther the target, the faster the scroll
      @Override
      protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        int expectedPixelsPerMilli = 25;
        // With last visible item 50 and target 0, the distance is 50 and clipped is 10, giving 2.5
        // / densityDpi milliseconds per pixel. Targets below the last visible item give clipped 1.
        int clipped = Math.max(1, distance / 5);
        return expectedPixelsPerMilli / (float) clipped / displayMetrics.densityDpi;
      }
    };
    smoothScroller.setTargetPosition(position);
    startSmoothScroll(smoothScroller);
  }
}
