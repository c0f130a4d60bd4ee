/*
 * Base class for tooltip views anchored to another view. Subclasses inflate their own layout,
 * while this class holds the text and anchor and turns the anchor's screen position into
 * coordinates inside the tooltip's parent. The factory picks VerticalTooltipView in portrait and
 * HorizontalTooltipView in any other orientation, then sets the text, anchor and click listener
 * before the caller adds the view.
 */
package com.seltatia.widgets.tooltip;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class TooltipView extends LinearLayout {

    protected String tooltipText;
    protected View anchorView;

    public static TooltipView create(Context context, String tooltipText, View anchorView, OnClickListener listener) {
        TooltipView tooltipView;
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            tooltipView = new VerticalTooltipView(context);
        } else {
            tooltipView = new HorizontalTooltipView(context);
        }
        tooltipView.setTooltipText(tooltipText);
        tooltipView.setAnchorView(anchorView);
        tooltipView.setOnClickListener(listener);
        return tooltipView;
    }

    public TooltipView(Context context) {
        super(context);
        // Runs inside the constructor, before subclass field initializers; subclass fields
        // assigned in inflateContent must have no initializer, or the assignment is overwritten.
        inflateContent(context);
    }

    public TooltipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateContent(context);
    }

    public TooltipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateContent(context);
    }

    protected abstract void inflateContent(Context context);

    public void setTooltipText(String tooltipText) {
        this.tooltipText = tooltipText;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * Gives the anchor's offset in the tooltip parent's coordinates, the space setX and setY use:
     * an anchor at screen x 300 under a parent at 20 gives 280. The tooltip must already be
     * attached.
     */
    protected int getAnchorX(View anchor) {
        int[] pos = new int[2];
        int[] rootPos = new int[2];
        anchor.getLocationOnScreen(pos);
        ((ViewGroup)getParent()).getLocationOnScreen(rootPos);
        return pos[0] - rootPos[0];
    }

    protected int getAnchorY(View anchor) {
        int[] pos = new int[2];
        int[] rootPos = new int[2];
        anchor.getLocationOnScreen(pos);
        ((ViewGroup)getParent()).getLocationOnScreen(rootPos);
        return pos[1] - rootPos[1];
    }
}
