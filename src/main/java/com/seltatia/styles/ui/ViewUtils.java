/*
 * Runs a task once a view has a nonzero width, either at once or at the view's next pre-draw pass.
 */
package com.seltatia.styles.ui;

import android.view.View;
import android.view.ViewTreeObserver;

public class ViewUtils {

    static void runWhenLaidOut(final View view, final Runnable runnable) {
        // Zero width counts as not laid out; the listener removes itself so the task runs once.
        if (view.getWidth() == 0) {
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    runnable.run();
                    return true;
                }
            });
        } else {
            runnable.run();
        }

    }

}
