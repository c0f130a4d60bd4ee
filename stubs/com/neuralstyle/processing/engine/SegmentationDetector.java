// Stand-in for the face/segmentation detector of the app's private native engine (published nowhere). In
// place of a face detector it finds a subject when the mean luminance of the picture's centre (the middle
// third each way) differs by more than 0.15 from that of its border, the background the engine stand-in's
// segmentation mask (com.c.d.a.g_2) separates it from.
package com.neuralstyle.processing.engine;

import android.app.Application;
import android.graphics.Bitmap;

import com.c.d.a.g_2;

public class SegmentationDetector {

    public SegmentationDetector(Application application) {
    }

    public Boolean detectSegmentation(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        double centre = 0;
        int count = 0;
        for (int y = height / 3; y < height - height / 3; y++) {
            for (int x = width / 3; x < width - width / 3; x++) {
                centre += g_2.luminance(pixels[y * width + x]);
                count++;
            }
        }
        return Math.abs(centre / count - g_2.borderLuminance(pixels, width, height)) > 0.15;
    }
}
