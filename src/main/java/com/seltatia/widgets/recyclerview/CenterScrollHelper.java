/*
 * Scrolls a LinearLayoutManager so that an item of known size lands centred along the scroll axis.
 * When the manager has no width yet, the scroll is deferred until after layout.
 */
package com.seltatia.widgets.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

public class CenterScrollHelper {

  public static void scrollToCenter(final View container, final LinearLayoutManager layoutManager, final int position,
                                    final int itemSize) {
    // Before the first layout the manager has no size yet
    if (layoutManager.getWidth() > 0) {
      scrollToPositionCentered(layoutManager, itemSize, position);
    } else {
      // Posting to the view's queue runs the scroll after the pending layout pass has given the
      // manager its size.
      container.post(new Runnable() {
        @Override public void run() {
          scrollToPositionCentered(layoutManager, itemSize, position);
        }
      });
    }
  }

  private static void scrollToPositionCentered(LinearLayoutManager layoutManager, int itemSize, int position) {
    int offset = centerOffset(layoutManager, itemSize);
    layoutManager.scrollToPositionWithOffset(position, offset);
  }

  private static int centerOffset(LinearLayoutManager manager, int itemSize) {
    // Width 1080 and item size 200 give 540 - 100 = 440, the start offset that centres the item.
    return manager.getOrientation() == LinearLayoutManager.HORIZONTAL ? manager.getWidth() / 2 - itemSize / 2 : manager.getHeight() / 2 - itemSize / 2;
  }
}
