/*
 * Overlay with an animated progress bar and no other controls. startProgress restarts the progress
 * animation and fades the overlay in, but only when it is GONE. hideProgress fades the overlay out
 * and sets GONE when the fade ends. Both methods share the two animator fields, which are
 * cancelled on detach.
 */
package com.seltatia.styles.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ngha.saman.R;

import java.util.concurrent.TimeUnit;

public class SubscriptionProgressView extends LinearLayout {

    private ProgressBar progressBar;
    private ObjectAnimator progressAnimator;
    private ViewPropertyAnimator fadeAnimator;

    public SubscriptionProgressView(Context context) {
        super(context);
        initViews(context);
    }

    public SubscriptionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        setBackgroundColor(getResources().getColor(R.color.overlay_background));
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.styles_process_progress, this, true);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    public void startProgress() {
        cancelProgressAnimator();
        cancelFadeAnimator();

        // Runs progress from 16 to 84 over 25 s with deceleration, so the bar never fills on its
        // own; at 12.5 s the fraction 1-(1-0.5)^4 = 0.9375 gives 16 + 63 = 79.
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 16, 84);
        progressAnimator.setDuration(TimeUnit.SECONDS.toMillis(25));
        progressAnimator.setInterpolator(new DecelerateInterpolator(2));
        progressAnimator.start();

        // When the overlay is already visible, only the progress is restarted and no new fade
        // starts.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
            setAlpha(0);
            // Clearing the listener drops the one hideProgress set on the shared animator, which
            // would otherwise set GONE when this fade-in ends.
            fadeAnimator = animate().alpha(1).setDuration(300).setListener(null);
        }
    }

    public void hideProgress() {
        if (getVisibility() != GONE) {
            // The view stays visible while it fades, and GONE is set only in the end callback
            // below.
            setVisibility(VISIBLE);
            fadeAnimator = animate().alpha(0).setDuration(300);
            fadeAnimator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(GONE);

                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels both animations so neither keeps running on a detached view.
        cancelProgressAnimator();
        cancelFadeAnimator();
    }

    private void cancelProgressAnimator() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    private void cancelFadeAnimator() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
    }

}
