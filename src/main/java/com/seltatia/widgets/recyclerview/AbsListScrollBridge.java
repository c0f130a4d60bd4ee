/*
 * Adapts RecyclerView scroll callbacks to an AbsListView.OnScrollListener, so code written for
 * list views can listen to a RecyclerView. State changes are translated one to one. Scroll
 * positions are read from the layout manager and forwarded only when one of them differs from the
 * last values sent. The view argument passed on is always null.
 */
package com.seltatia.widgets.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;

public final class AbsListScrollBridge extends RecyclerView.OnScrollListener {
  private final AbsListView.OnScrollListener listener;
  /**
   * These start at -1, so the first onScrolled always forwards.
   */
  private int firstVisible = -1;
  private int visibleCount = -1;
  private int totalCount = -1;

  public AbsListScrollBridge(AbsListView.OnScrollListener listener) {
    this.listener = listener;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    int state;
    switch (newState) {
      case RecyclerView.SCROLL_STATE_DRAGGING:
        state = AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
        break;
      case RecyclerView.SCROLL_STATE_SETTLING:
        state = AbsListView.OnScrollListener.SCROLL_STATE_FLING;
        break;
      case RecyclerView.SCROLL_STATE_IDLE:
        state = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
        break;
      default:
        // Unknown states are passed on as Integer.MIN_VALUE.
        state = Integer.MIN_VALUE;
        break;
    }

    listener.onScrollStateChanged(null, state);
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

    // The layout manager must be a LinearLayoutManager, or this cast throws.
    LinearLayoutManager llm = (LinearLayoutManager) lm;
    int firstVisibleItem = llm.findFirstVisibleItemPosition();
    // Counts visible rows inclusively: first 4 and last 9 give 6, and no visible item gives 0.
    int visibleItemCount = firstVisibleItem == RecyclerView.NO_POSITION
        ? 0 : Math.abs(firstVisibleItem - llm.findLastVisibleItemPosition()) + 1;
    int totalItemCount = recyclerView.getAdapter().getItemCount();

    // Only forward when something actually changed
    if (firstVisibleItem != firstVisible
        || visibleItemCount != visibleCount
        || totalItemCount != totalCount) {
      listener.onScroll(null, firstVisibleItem, visibleItemCount, totalItemCount);

      firstVisible = firstVisibleItem;
      visibleCount = visibleItemCount;
      totalCount = totalItemCount;
    }
  }
}
