/*
 * Result event photo_take whose parameter is the camera side (front or back) and whose tag is the
 * orientation (landscape or portrait).
 */
package com.seltatia.analytics.photo;

import com.seltatia.analytics.core.ResultEvent;

public class PhotoTakeEvent extends ResultEvent {
    public PhotoTakeEvent(boolean isFront, boolean isLandscape) {
        super("photo_take");

        parameter = isFront ? "front" : "back";
        tag = isLandscape ? "landscape" : "portrait";
    }
}
