/*
 * Static helpers that pick picture and preview sizes, turn on continuous focus and compute the
 * preview rotation for a camera.
 */
package com.seltatia.widgets.camera;

import android.hardware.Camera;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import logging.core.ErrorLogger;

class CameraUtils {
    CameraUtils() {
    }

    /**
     * Prefers a size whose width/height ratio is within 0.1 of w/h and whose height is closest to
     * h. For a 1600×1200 target (ratio 1.333), 1280×720 is rejected (ratio 1.778). Between
     * 1024×768 (height off by 432) and 1440×1080 (off by 120), it picks 1440×1080. Returns null
     * for a null or empty list.
     */
    static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        Camera.Size optimalSize = null;
        if (sizes == null) {
            return null;
        }
        double minDiff = Double.MAX_VALUE;
        double targetRatio = ((double) w) / ((double) h);
        for (Camera.Size size : sizes) {
            if (Math.abs((((double) size.width) / ((double) size.height)) - targetRatio) <= 0.1d && Math.abs(((double) size.height) - ((double) h)) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(((double) size.height) - ((double) h));
            }
        }
        // If no size matches the ratio, it falls back to the size with the closest height,
        // ignoring shape.
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size2 : sizes) {
                if (Math.abs(((double) size2.height) - ((double) h)) < minDiff) {
                    optimalSize = size2;
                    minDiff = Math.abs(((double) size2.height) - ((double) h));
                }
            }
        }
        return optimalSize;
    }

    static Camera.Size getBestPictureSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        // Sorts the parameters' list in place, ascending by width, so the scan below starts from
        // the narrowest size.
        Collections.sort(sizes, new Comparator<Camera.Size>() {
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                return lhs.width - rhs.width;
            }
        });
        // The list must not be empty. If no size qualifies, the narrowest one is returned.
        Camera.Size maxSupportedSize = (Camera.Size) sizes.get(0);
        for (Camera.Size size : sizes) {
            ErrorLogger.debug("supported size" + size.width + "X" + size.height);
            // Keeps the widest size that is at most 2700 wide and exactly 4:3 in integer math. For
            // example, 2592×1944 passes because 1944*4/3 = 2592, while 3264×2448 is too wide.
            if (maxSupportedSize.width <= size.width && size.width <= 2700 && size.width == (size.height * 4) / 3) {
                maxSupportedSize = size;
            }
        }
        return maxSupportedSize;
    }

    static void setContinuousFocus(Camera.Parameters parameters) {
        List<String> modes = parameters.getSupportedFocusModes();
        // This only changes the parameters object; the caller still has to apply it with
        // Camera.setParameters.
        if (modes.contains("continuous-picture")) {
            parameters.setFocusMode("continuous-picture");
        }
    }

    /**
     * Combines the sensor mount angle with the screen rotation. For id 1 the result is mirrored:
     * sensor 270 with screen 0 gives (360 − 270) % 360 = 90. For other ids, sensor 90 with screen
     * 90 gives 0, and with screen 0 gives 90.
     */
    static int getDisplayOrientation(int screenOrientationDegrees, int cameraId) {
        int cameraOrientation = getCameraOrientation(cameraId);
        if (cameraId == 1) {
            return (360 - ((cameraOrientation + screenOrientationDegrees) % 360)) % 360;
        }
        return ((cameraOrientation - screenOrientationDegrees) + 360) % 360;
    }

    static int getCameraOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info.orientation;
    }
}
