/*
 * Defers work until an anchor view has a size, using a one-shot global layout listener when the
 * view has not been laid out yet.
 */
package com.seltatia.widgets.tooltip;

import android.view.View;
import android.view.ViewTreeObserver;

class ViewReadyHelper {

    /**
     * Runs the callback right away if the anchor view already has a size.
     */
    public static void runWhenLaidOut(View anchor, final ReadyCallback callback) {
        final ViewTreeObserver observer = anchor.getViewTreeObserver();
        if (anchor.getWidth() != 0 && anchor.getHeight() != 0) {
            callback.onReady();
            return;
        }
        // The listener removes itself on the first layout pass and calls back then, even if the
        // anchor is still zero-sized; if the observer is not alive, the callback never runs.
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    observer.removeOnGlobalLayoutListener(this);
                    callback.onReady();
                }
            });
        }
    }

    interface ReadyCallback {
        public void onReady();
    }
}
