/*
 * Calls onLoadMore when the user scrolls within visibleThreshold items of the end, then waits
 * until the item count grows before calling again. loading and previousTotal carry that state
 * between scroll events, and resetState lowers previousTotal after the list is cleared.
 */
package com.seltatia.widgets.recyclerview;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
  private int visibleThreshold = 5;
  private int previousTotal = 1;
  private boolean loading = true;
  RecyclerView.LayoutManager layoutManager;
  Handler handler = new Handler();

  public EndlessScrollListener(RecyclerView.LayoutManager layoutManager, int visibleThreshold) {
    this.layoutManager = layoutManager;
    this.visibleThreshold = visibleThreshold;
  }

  @Override public void onScrolled(RecyclerView view, int dx, int dy) {
    final int totalItemCount = layoutManager.getItemCount();
    // Lists shorter than the threshold never trigger a load.
    if (totalItemCount < visibleThreshold) return;

    int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

    // The list shrank, e.g. after a reset
    if (totalItemCount < previousTotal) {
      previousTotal = totalItemCount;
      if (totalItemCount > 1) {
        loading = true;
      }
    }

    // New items arrived, so the previous load is done
    if (loading && totalItemCount > previousTotal) {
      loading = false;
      previousTotal = totalItemCount;
    }

    // Close to the end: request the next page
    if (!loading && (lastVisibleItem + visibleThreshold) > totalItemCount) {
      loading = true;
      previousTotal = totalItemCount;
      // onLoadMore runs later, on the thread that built this listener, outside the scroll
      // callback.
      handler.post(new Runnable() {
        @Override public void run() {
          onLoadMore(totalItemCount);
        }
      });
    }
  }

  public void resetState() {
    previousTotal = 1;
  }

  public abstract void onLoadMore(int totalItemCount);
}
