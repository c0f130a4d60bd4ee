// Stand-in for the face/segmentation detector of the app's private native engine (published nowhere): there
// is no detector here, so it finds no segmentation in any picture.
package com.neuralstyle.processing.engine;

import android.app.Application;
import android.graphics.Bitmap;

public class SegmentationDetector {

    public SegmentationDetector(Application application) {
    }

    public Boolean detectSegmentation(Bitmap bitmap) {
        return Boolean.FALSE;
    }
}
