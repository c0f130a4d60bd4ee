/*
 * Turns the camera's JPEG bytes into a square JPEG file. It crops the centre square, downscales
 * it, rotates it and mirrors front-camera shots in one Bitmap.createBitmap call, then compresses
 * the result into the file.
 */
package com.seltatia.widgets.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.seltatia.util.IoUtils;

import logging.core.ErrorLogger;

import java.io.File;
import java.io.FileOutputStream;

class PictureSaver {
    PictureSaver() {
    }

    // Crops the centre square, scales it down to at most 1080 px, rotates it and mirrors front-camera shots.
    void save(byte[] data, File file, boolean front, int rotate, int quality) throws Exception {
        FileOutputStream out = null;
        try {
            Long start = Long.valueOf(System.currentTimeMillis());
            Bitmap source = BitmapFactory.decodeByteArray(data, 0, data.length);
            Matrix matrix = new Matrix();
            // The square side is the shorter edge. For 2592×1944 it is 1944, which gives scale
            // 1080/1944 ≈ 0.556 and an output of about 1080×1080.
            int destSize = Math.min(source.getWidth(), source.getHeight());
            float scale = 1.0f;
            if (1080 < destSize) {
                scale = ((float) 1080) / ((float) destSize);
            }
            matrix.postScale(scale, scale);
            // Post-operations apply after the scale. The mirror below is a pre-operation, so it
            // flips the unrotated image horizontally.
            matrix.postRotate((float) rotate);
            if (front) {
                matrix.preScale(-1.0f, 1.0f);
            }
            int left = 0;
            int top = 0;
            // Centres the crop on the longer axis. For 2592×1944, left = (2592 − 1944) / 2 = 324
            // and top = 0.
            if (source.getWidth() > source.getHeight()) {
                left = (source.getWidth() - destSize) / 2;
            } else {
                top = (source.getHeight() - destSize) / 2;
            }
            if (top < 0) {
                top = 0;
            }
            // The crop rectangle is taken in source pixels, then the matrix is applied to it. The
            // output size is therefore the scaled square, turned by the rotation.
            Bitmap target = Bitmap.createBitmap(source, left, top, destSize, destSize, matrix, false);
            // The decoded full-size bitmap is freed as soon as the smaller copy exists.
            source.recycle();
            out = new FileOutputStream(file);
            target.compress(Bitmap.CompressFormat.JPEG, quality, out);
            target.recycle();
            IoUtils.closeQuietly(out);
            ErrorLogger.debug("processsing completed:" + (System.currentTimeMillis() - start.longValue()));
        } catch (Throwable th) {
            IoUtils.closeQuietly(out);
            throw th;
        }
    }
}
