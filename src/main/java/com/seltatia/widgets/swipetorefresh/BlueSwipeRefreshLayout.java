/*
 * A SwipeRefreshLayout whose progress spinner uses the single color R.color.blue_2, set in both
 * the code and the XML constructor so either creation path gets it.
 */
package com.seltatia.widgets.swipetorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.ngha.saman.R;

public class BlueSwipeRefreshLayout extends SwipeRefreshLayout {
    public BlueSwipeRefreshLayout(Context context) {
        super(context);
        applyColorScheme();
    }

    public BlueSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyColorScheme();
    }

    private void applyColorScheme() {
        setColorSchemeColors(getResources().getColor(R.color.blue_2));
    }
}
