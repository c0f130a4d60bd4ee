/*
 * The portrait tooltip from TooltipView.create. Its bottom edge sits on the anchor's top edge, it
 * is centered horizontally on the anchor and clamped to the parent's width, and its arrow is
 * translated back by the clamping shift so it still points at the anchor's center. It starts
 * transparent, sizes to its content on attach, and repositions after each size change once the
 * anchor is laid out.
 */
package com.seltatia.widgets.tooltip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ngha.saman.R;

public class VerticalTooltipView extends TooltipView {

    View arrowView;
    TextView textView;

    public VerticalTooltipView(Context context) {
        super(context);
    }

    @Override
    protected void inflateContent(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.tooltip_vertical, this, true);
        setAlpha(0);
        arrowView = findViewById(R.id.tooltip_bottom_arrow);
        textView = (TextView)findViewById(R.id.tooltip_text);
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
                }
            }
        });
    }

    private float computeY(View anchor) {
        // anchorY 500 and tooltip height 80 give 420, directly above the anchor.
        float y = getAnchorY(anchor) - getHeight();
        return y;
    }

    private float computeX(View anchor) {
        float centerX = getAnchorX(anchor) + anchor.getWidth() / 2.0f;
        float x = centerX - getWidth() / 2.0f;
        float parentWidth = ((View)getParent()).getWidth();
        // Shifts left by any overflow past the parent's right edge, then right so that x is never
        // below 0.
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

    private float computeArrowX(View anchor) {
        // Mirrors the shift computeX makes. Example: anchorX 10 and anchor width 40 give a center
        // of 30, so a tooltip of width 200 would start at -70. computeX moves it right to 0, and
        // this returns -70, moving the arrow left by the 70 the body moved right.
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
}
