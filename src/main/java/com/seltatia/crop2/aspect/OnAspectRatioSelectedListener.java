/*
 * Receives the AspectRatio chosen in the selector on every selection, repeats included.
 */
package com.seltatia.crop2.aspect;

import com.yalantis.ucrop.model.AspectRatio;

public interface OnAspectRatioSelectedListener {
    void onAspectRatioSelected(AspectRatio selectedAspectRatio);
}
