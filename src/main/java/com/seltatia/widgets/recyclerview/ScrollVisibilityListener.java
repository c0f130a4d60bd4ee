/*
 * Tells a callback whether a scroll-to-top control should show. It asks to show when scrolling
 * stops and to hide when the user starts dragging, and it calls back only when the requested state
 * differs from the current one.
 */
package com.seltatia.widgets.recyclerview;

import android.support.v7.widget.RecyclerView;

public class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
    private boolean visible = false;
    private VisibilityCallback callback;

    public ScrollVisibilityListener(VisibilityCallback callback) {
        this.callback = callback;
    }

    @Override

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
            updateVisibility(recyclerView, true);
        else if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
            updateVisibility(recyclerView, false);
    }

    // Visible only when scrolled more than one screen height down
    private void updateVisibility(RecyclerView recyclerView, boolean visible) {
        int scrollOffset = recyclerView.computeVerticalScrollOffset();
        if (visible != this.visible) {
            // Showing also needs a scroll offset beyond one view height: offset 500 in an
            // 800-pixel view keeps the control hidden, yet the callback still receives false.
            if (visible && scrollOffset > recyclerView.getHeight()) this.visible = visible;
            else this.visible = false;
            callback.onVisibilityChanged(this.visible);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    public interface VisibilityCallback {
        void onVisibilityChanged(boolean visible);
    }

}
