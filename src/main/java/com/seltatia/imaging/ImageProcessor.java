/*
 * Turns encoded image bytes into a size-bounded JPEG. The code reads the EXIF orientation and
 * decodes with power-of-two subsampling. It then scales the shorter side to the target width,
 * rotates and optionally mirrors, center-crops to multiples of 24 and writes at quality 90.
 * process maps a Resolution to a size triple, an OutOfMemoryError triggers retries with smaller
 * sizes, and the returned ProcessedImage holds the cropped dimensions and output file.
 */
package com.seltatia.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.seltatia.util.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ImageProcessor {
    /**
     * Selects an entry in sizes; getSuffix gives sd or hd per constant.
     */
    public static enum Resolution {
        NORMAL, HIGH_RES;

        public String getSuffix() {
            String suffix = "sd";
            switch (this) {

                case NORMAL:
                    suffix = "sd";
                    break;
                case HIGH_RES:
                    suffix = "hd";
                    break;
            }
            return suffix;
        }
    }

    /**
     * processWithAttempts uses each triple this way: width scales the shorter side, height limits
     * the decode width and the crop width, and maxDimension limits the decode height and the crop
     * height.
     */
    private static Map<Resolution, ImageSize> sizes = new HashMap<Resolution, ImageSize>();
    private static final Resolution defaultResolution;
    static  {
        sizes.put(Resolution.NORMAL, new ImageSize(1080, 1920, 1920));
        sizes.put(Resolution.HIGH_RES, new ImageSize(1720 , 4048, 3040));
        defaultResolution = Resolution.NORMAL;
    }

    private static class ImageSize {
        public int width;
        public int height;
        public int maxDimension;

        public ImageSize(int width, int height, int maxDimension) {
            this.width = width;
            this.height = height;
            this.maxDimension = maxDimension;
        }
    }

    public static ProcessedImage process(byte[] data, File outputFile, boolean shouldRotateImage, Resolution res) throws IOException {
        final ImageSize size = sizes.get(res);
        return processAtSize(data, outputFile, shouldRotateImage, size.width, size.height, size.maxDimension);
    }

    public static ProcessedImage processAtSize(byte[] data, File outputFile, boolean shouldRotateImage, int targetWidth, int targetHeight, int maxDimension) throws IOException {
        // Allows three attempts in total before null is returned.
        return processWithAttempts(data, outputFile, shouldRotateImage, targetWidth, targetHeight, maxDimension, 3);
    }

    // On OutOfMemoryError retries with all sizes reduced by 10%, up to i attempts.
    public static ProcessedImage processWithAttempts(byte[] data, File outputFile, boolean shouldRotateImage, int targetWidth, int targetHeight, int maxDimension, int i) throws IOException {

        ProcessedImage result = null;
        // With no attempts left the recursion ends with null, which callers of process then
        // receive.
        if (i == 0) {
            return result;
        } else {

            try {
                // Gives the collector a chance to reclaim memory from a failed earlier attempt
                // before the large decode.
                GcUtils.collectGarbage();
                // Read from the encoded bytes, because the decoded Bitmap carries no EXIF data.
                final int orientation = readOrientation(data);
                // Decoding uses targetHeight and maxDimension as limits, the same pair later
                // passed to cropCenter.
                final Bitmap decoded = decodeSampled(data, targetHeight, maxDimension);
                FileOutputStream fileOutputStream = null;
                Bitmap image = null;
                Bitmap croppedImage = null;
                try {
                    image = rotateAndScale(decoded, orientation, shouldRotateImage, targetWidth);
                    croppedImage = cropCenter(image, targetHeight, maxDimension);
                    fileOutputStream = new FileOutputStream(outputFile);
                    // FileOutputStream truncates outputFile, so each retry overwrites whatever a
                    // failed attempt left behind.
                    croppedImage.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                    // The dimensions come from the cropped bitmap and are read before it is
                    // recycled.
                    result = new ProcessedImage(croppedImage.getWidth(), croppedImage.getHeight(), outputFile);
                    decoded.recycle();
                    image.recycle();
                    croppedImage.recycle();
                } finally {
                    // Runs on every exit, including an OutOfMemoryError; fileOutputStream is still
                    // null if the error came before it was opened.
                    IoUtils.closeQuietly(fileOutputStream);
                }
            } catch (OutOfMemoryError e) {
                Log.i("postprocessing", e.getMessage());
                Log.i("attempt", "" + i);
                GcUtils.collectGarbage();
                // Every size is truncated to 90% per retry: with NORMAL sizes, width goes 1080,
                // 972, 874 and maxDimension goes 1920, 1728, 1555.
                result = processWithAttempts(data, outputFile, shouldRotateImage, (int) (targetWidth * 0.9), (int) (targetHeight * 0.90), (int) (maxDimension * 0.9), i - 1);
            }
            return result;
        }
    }

    // Crops around the center; each side is rounded down to a multiple of 24 and capped by the limits.
    private static Bitmap cropCenter(Bitmap image, int targetWidth, int targetHeight) {
        final int iw = image.getWidth();
        final int ih = image.getHeight();


        // Example: a 1085-pixel width rounds down to 1080, so under a larger limit xa is
        // (1085-1080)/2 = 2.
        final int croppedWidth = 24 * (iw / 24);
        final int outWidth =  (croppedWidth > targetWidth) ? targetWidth : croppedWidth;
        final int croppedHeight = 24 * (ih / 24);
        final int outHeight = (croppedHeight > targetHeight) ? targetHeight : croppedHeight;

        // Integer division lets an odd remainder trim one extra pixel on the right or bottom.
        int xa = (iw - outWidth) / 2;
        int ya = (ih - outHeight) / 2;
        return Bitmap.createBitmap(image, xa, ya, outWidth, outHeight, null, false);
    }

    // Scales so the shorter side becomes sz, rotates, and optionally mirrors horizontally.
    private static Bitmap rotateAndScale(Bitmap decoded, int orientation, boolean shouldRotateImage, float sz) {
        final int width = decoded.getWidth();
        final int height = decoded.getHeight();

        final Matrix matrix = new Matrix();

        // Example: a 1500x2000 bitmap with sz 1080 gives a ratio of 0.72 and a 1080x1440 result.
        final float resizeRatio = (float) sz / min(width, height);
        matrix.postScale(resizeRatio, resizeRatio);
        // Rotation follows scaling, and createBitmap fits the output to the transformed bounds, so
        // 90 or 270 degrees swaps the sides (1440x1080 here).
        matrix.postRotate(orientation);
        // Scaling x by -1 after the rotation mirrors the rotated image left to right.
        if (shouldRotateImage)
            matrix.postScale(-1,1);
        return Bitmap.createBitmap(decoded, 0, 0, width, height, matrix, false);

    }

    private static int readOrientation(byte[] data) throws IOException {
        final InputStream inputStream = new ByteArrayInputStream(data);
        android.support.media.ExifInterface exifInterface = new android.support.media.ExifInterface(inputStream);
        final int orientation = exifInterface.getAttributeInt("Orientation", 1);
        return orientationToDegrees(orientation);
    }

    // Maps EXIF orientation values to rotation degrees; mirrored variants share the rotation.
    private static int orientationToDegrees(int orientation) {
        int degrees = 0;

        // Any value outside 3 to 8, including the normal value 1, gives 0 degrees.
        switch (orientation) {

            case 3:
            case 4:
                degrees = 180;
                break;
            case 5:
            case 6:
                degrees = 90;
                break;
            case 7:
            case 8:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;

        }

        return degrees;
    }

    private static int min(int a, int b) {
        return Math.min(a, b);
    }


    private static Bitmap decodeSampled(byte[] arrData, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels, so the
        // sample size is known before the real decode.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        BitmapFactory.decodeByteArray(arrData, 0, arrData.length, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // inJustDecodeBounds must be cleared first, or this call would again return no bitmap.
        final Bitmap bmp = BitmapFactory.decodeByteArray(arrData, 0, arrData.length, options);

        return bmp;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Doubling continues while both halved sides still reach their limits. Example:
            // 8000x6000 against 1920x1920 stops at 2, decoding to 4000x3000, while 4000x3000 stays
            // at 1.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }

        }

        return inSampleSize;
    }

}
