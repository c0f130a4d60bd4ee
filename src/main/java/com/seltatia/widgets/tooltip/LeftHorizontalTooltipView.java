/*
 * A tooltip laid out horizontally from the tooltip_left layout. It starts a quarter of its own
 * width to the left of the anchor's left edge and is centered on the anchor vertically, and its
 * arrow is shifted by an amount derived from the anchor. Like the other tooltip views, it starts
 * transparent and takes wrap-content size and its text on attach. It repositions after each size
 * change, once the anchor is laid out.
 */
package com.seltatia.widgets.tooltip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ngha.saman.R;

public class LeftHorizontalTooltipView extends TooltipView {

    View arrowView;
    TextView textView;

    public LeftHorizontalTooltipView(Context context) {
        super(context);
    }

    @Override
    protected void inflateContent(Context context) {
        setOrientation(HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.tooltip_left, this, true);
        setAlpha(0);
        arrowView = findViewById(R.id.tooltip_left_arrow);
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
                // Detached tooltips are skipped because the anchor offsets read the parent.
                if (getParent() != null) {
                    setX(computeX(anchor));
                    setY(computeY(anchor));
                    arrowView.setTranslationX(computeArrowX(anchor));
                }
            }
        });
    }

    private float computeY(View anchor) {
        float centerY = getAnchorY(anchor) + anchor.getHeight() / 2.0f;
        float y = centerY - getHeight() / 2.0f;
        return y;
    }

    private float computeX(View anchor) {
        // anchorX 200 and tooltip width 160 give 200 - 40 = 160.
        float x = getAnchorX(anchor) - getWidth() / 4.0f;
        return x;
    }

    private float computeArrowX(View anchor) {
        // Depends only on the anchor: an anchor of width 80 at anchorX 200 gives 80 - 400 = -320.
        float arrowX = anchor.getWidth() - (getAnchorX(anchor) * 2.0f);
        return arrowX;
    }
}
