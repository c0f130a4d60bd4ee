package com.seltatia.widgets.animation;

import android.view.animation.Animation;

/**
 * View-animation listener with empty callbacks, so a listener overrides only onAnimationEnd.
 */
public class AnimationEndListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
