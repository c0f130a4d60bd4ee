/*
 * Touch surface on the style screen that forwards gestures to a ProgressView; setListener must be
 * called before any touch arrives. A short press calls onRetry and touch-down calls hideProgress.
 * Horizontal drags beyond a slop pass their distance to setProgress, and lifting the finger calls
 * showError.
 */
package com.seltatia.styles.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ngha.saman.R;

public class StyleGestureView extends FrameLayout {
    /**
     * Minimum drag in pixels, read from the span_8 dimension, that a move must exceed before it is
     * reported.
     */
    private final int touchSlop;

    private ProgressView listener;
    private float lastX;

    private final GestureDetector gestureDetector;

    public StyleGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onShowPress(MotionEvent e) {
                super.onShowPress(e);
                // onShowPress fires when a touch stays down briefly without scrolling.
                listener.onRetry();
            }
        });

        touchSlop = getResources().getDimensionPixelSize(R.dimen.span_8);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listener.hideProgress();
                lastX = event.getRawX();
                break;
            case MotionEvent.ACTION_UP:
                // A value of -1 marks that no drag is active, so later MOVE events are ignored
                // until the next DOWN.
                lastX = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getActionIndex() == 0 && lastX >= 0) {
                    // The value is positive when the finger moves left: moving from rawX 300 to
                    // 250 gives dx 50, which is reported only if it exceeds touchSlop.
                    float dx = lastX - event.getRawX();
                    if (Math.abs(dx) > touchSlop) {
                        listener.setProgress(dx);
                    }
                }
                break;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            listener.showError();
        }
        // Returning true consumes every event, so MOVE and UP events keep arriving after DOWN.
        return true;
    }

    public void setListener(ProgressView listener) {
        this.listener = listener;
    }
}
