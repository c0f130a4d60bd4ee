/*
 * A landscape tooltip placed to the left of its anchor and centered on it vertically. Its content
 * starts transparent so TooltipController can fade it in. On attach it takes wrap-content size and
 * its text, and each size change queues a reposition that waits until the anchor has been laid
 * out.
 */
package com.seltatia.widgets.tooltip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ngha.saman.R;

public class HorizontalTooltipView extends TooltipView {

    View arrowView;
    TextView textView;

    public HorizontalTooltipView(Context context) {
        super(context);
    }

    @Override
    protected void inflateContent(Context context) {
        setOrientation(HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.tooltip_horizontal, this, true);
        // Starts invisible; TooltipController's fade-in animates alpha up to 1.
        setAlpha(0);
        arrowView = findViewById(R.id.tooltip_right_arrow);
        textView = (TextView) findViewById(R.id.tooltip_text);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Replaces the size the container gave on addView so the tooltip measures to its content;
        // the position math below depends on that measured width and height.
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
                // getAnchorX and getAnchorY read the parent, so positioning is skipped once the
                // tooltip has been detached.
                if (getParent() != null) {
                    setX(computeX(anchor));
                    setY(computeY(anchor));
                }
            }
        });
    }

    private float computeY(View anchor) {
        // Centers on the anchor: anchorY 100, anchor height 40 and tooltip height 60 give 120 - 30
        // = 90.
        float centerY = getAnchorY(anchor) + anchor.getHeight() / 2.0f;
        float y = centerY - getHeight() / 2.0f;
        return y;
    }

    private float computeX(View anchor) {
        // The right edge meets the anchor's left edge: anchorX 300 and tooltip width 120 give 180.
        float x = getAnchorX(anchor) - getWidth();
        return x;
    }
}
