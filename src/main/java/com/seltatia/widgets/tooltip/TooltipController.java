/*
 * Tracks at most one tooltip and its key, fading the tooltip in on show and out on dismiss.
 * shouldShow asks TooltipShowCounter, which counts only when callers call recordShown; show itself
 * records nothing. A dismiss for a key other than the current one does nothing.
 */
package com.seltatia.widgets.tooltip;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.seltatia.widgets.animation.SimpleAnimatorListener;

public class TooltipController {

    private final TooltipShowCounter counter;
    private View tooltipView;
    private String tooltipKey;

    public TooltipController(Context context) {
        counter = new TooltipShowCounter(context);
    }

    public void recordShown(String key) {
        counter.incrementCount(key);
    }

    public void dismiss(String key) {
        if (tooltipView != null && tooltipKey.equals(key)) {
            fadeOut(tooltipView);
            // Cleared at once, while the fade is still running, so another tooltip can be shown
            // before the old one is removed.
            tooltipView = null;
        }
    }

    public boolean shouldShow(String key) {
        // True only while the stored count is 0, so after recordShown a key stays blocked across
        // launches.
        return counter.isCountBelow(key, 1);
    }

    public void show(ViewGroup container, View tooltip, String key) {
        // Adds only when no tooltip is tracked; a request for another key while one is up is
        // dropped, not queued. The null test comes first, so tooltipKey is never read before it is
        // set.
        if (tooltipView == null || tooltipKey.equals(key) == false) {
            if (tooltipView == null) {
                tooltipView = tooltip;
                tooltipKey = key;
                container.addView(tooltip);
                fadeIn(tooltip);
            }
        }
    }

    private void fadeIn(View view) {
        view.animate()
                .alpha(1f)
                .setDuration(300)
                .setInterpolator(new AccelerateInterpolator())
                .start();
    }

    private void fadeOut(final View view) {
        view.animate().alpha(0f)
                .setDuration(300)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (view.getParent() != null) {
                            ((ViewGroup) (view.getParent())).removeView(view);
                        }
                    }
                })
                .start();
    }

}
