/*
 * Solid ColorDrawable that reports size as both its intrinsic width and height, giving a square
 * intrinsic size.
 */
package com.seltatia.widgets;

import android.graphics.drawable.ColorDrawable;

public class SizedColorDrawable extends ColorDrawable {
    final int size;

    public SizedColorDrawable(int color, int size) {
        super(color);
        this.size = size;
    }

    @Override public int getIntrinsicWidth() {
        return size;
    }

    @Override public int getIntrinsicHeight() {
        return size;
    }
}
