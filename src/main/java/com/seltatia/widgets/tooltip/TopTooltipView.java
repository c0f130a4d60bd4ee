/*
 * A tooltip placed a third of its own height below the anchor's top edge, centered horizontally on
 * the anchor and kept inside the parent's width. When that clamping moves the body, the arrow is
 * translated by the same amount the other way, so it stays at the anchor's center. The arrow's
 * vertical translation is also derived from the anchor. Setup, attach handling and the wait for
 * the anchor's layout match the other tooltip views.
 */
package com.seltatia.widgets.tooltip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ngha.saman.R;

public class TopTooltipView extends TooltipView {

    View arrowView;
    TextView textView;

    public TopTooltipView(Context context) {
        super(context);
    }

    @Override
    protected void inflateContent(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.tooltip_up, this, true);
        setAlpha(0);
        arrowView = findViewById(R.id.tooltip_up_arrow);
        textView = (TextView) findViewById(R.id.tooltip_text);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(params);
        textView.setText(tooltipText);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePosition(anchorView);
    }

    private void updatePosition(final View anchor) {
        ViewReadyHelper.runWhenLaidOut(anchor, new ViewReadyHelper.ReadyCallback() {
            @Override
            public void onReady() {
                if (getParent() != null) {
                    setX(computeX(anchor));
                    setY(computeY(anchor));
                    arrowView.setTranslationX(computeArrowX(anchor));
                    arrowView.setTranslationY(computeArrowY(anchor));
                }
            }
        });
    }

    private float computeY(View anchor) {
        // anchorY 100 and tooltip height 60 give 120.
        float y = getAnchorY(anchor) + getHeight() / 3.0f;
        return y;
    }

    private float computeX(View anchor) {
        float centerX = getAnchorX(anchor) + anchor.getWidth() / 2.0f;
        float x = centerX - getWidth() / 2.0f;
        float parentWidth = ((View)getParent()).getWidth();
        // Pushes the box left by any overflow past the parent's right edge, then right by any
        // amount below 0. The left-edge step runs last, so a tooltip wider than the parent keeps x
        // at 0. Example: anchorX 420 and anchor width 40 put the center at 440, and a tooltip of
        // width 200 starts at 340. With a parent width of 480, the overflow of 60 moves it to 280.
        float overflow = (x + getWidth()) - parentWidth;
        if (overflow > 0) {
            x -= overflow;
        }
        float underflow = 0 - x;
        if (underflow > 0) {
            x += underflow;
        }
        return x;
    }

    /**
     * Only one of overflow and underflow applies. With the numbers above this returns 50, and 0
     * when the tooltip fits.
     */
    private float computeArrowX(View anchor) {
        float centerX = getAnchorX(anchor) + anchor.getWidth() / 2.0f;
        float x = 0;
        float x2 = centerX - getWidth() / 2.0f;
        float parentWidth = ((View)getParent()).getWidth();
        float overflow = (x2 + getWidth()) - parentWidth;
        if (overflow > 0) {
            x = overflow;
        } else {
            float underflow = 0 - x2;
            if (underflow > 0) {
                x = -underflow;
            }
        }
        return x;
    }

    private float computeArrowY(View anchor) {
        // anchorY 100 and tooltip height 60 give 100 - 150 = -50.
        float arrowY = getAnchorY(anchor) - (getHeight() * 2.5f);
        return arrowY;
    }
}
