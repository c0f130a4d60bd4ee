/*
 * Result event photo_crop whose parameter is the dimension to two decimals with a dot, so 1.3333
 * gives 1.33.
 */
package com.seltatia.analytics.crop;

import com.seltatia.analytics.core.ResultEvent;

import java.util.Locale;

public class PhotoCropEvent extends ResultEvent {
    public PhotoCropEvent(float dimension) {
        super("photo_crop");

        parameter = String.format(Locale.US, "%.2f", dimension);
    }
}
