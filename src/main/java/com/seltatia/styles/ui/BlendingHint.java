/*
 * Overlay hint that loops a slide animation on its round tip while attached to a window, and
 * exposes its close button through setOkButtonListener. On attach it loads the animation and sets
 * a listener that restarts it each time it ends. On detach it removes that listener before
 * cancelling, which ends the loop.
 */
package com.seltatia.styles.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.ngha.saman.R;
import com.seltatia.widgets.animation.AnimationEndListener;

public class BlendingHint extends FrameLayout {

    View roundTip;
    View closeButton;

    private final Context context;

    private Animation animation;

    public BlendingHint(Context context) {
        super(context);
        this.context = context;
        setBackgroundColor(getResources().getColor(R.color.overlay_background));
        LayoutInflater.from(context).inflate(R.layout.blending_hint, this, true);
        this.roundTip = this.findViewById(R.id.blenging_tip_round);
        this.closeButton = this.findViewById(R.id.blending_hint_close);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh Animation is loaded on every attach, so attaching again starts a new loop.
        animation = AnimationUtils.loadAnimation(context, R.anim.left_right_riding);
        animation.setAnimationListener(createLoopListener(animation));
        roundTip.startAnimation(animation);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listener is cleared first because cancelling ends the animation, and with the
        // listener still set the end callback would start it again.
        animation.setAnimationListener(null);
        animation.cancel();
        super.onDetachedFromWindow();
    }

    private AnimationEndListener createLoopListener(final Animation loopAnimation) {
        return new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // Restarts the same Animation instance on the tip, which makes the animation
                // repeat for as long as the listener stays set.
                roundTip.startAnimation(loopAnimation);
            }
        };
    }

    public void setOkButtonListener(OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }
}
