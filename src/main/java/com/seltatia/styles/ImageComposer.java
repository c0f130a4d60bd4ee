/*
 * Blends a translucent overlay onto a photo file and writes the result as a JPEG. composeAsync
 * wraps composeToFile in a lazily run Observable on the io scheduler. composeToFile decodes the
 * base into a mutable bitmap and stretches the overlay over it at the given alpha. It then
 * optionally stamps a watermark in the bottom-right corner, compresses the result at quality 90
 * into outFile and emits that file.
 */
package com.seltatia.styles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.seltatia.util.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ImageComposer {
    private final Context context;

    public ImageComposer(Context context) {
        this.context = context;
    }

    public Observable<File> composeAsync(final int alpha, final File baseFile, final Bitmap overlay, final File outFile, final Bitmap watermark) {
        // fromCallable defers the work until subscription, and any exception from composeToFile
        // reaches the subscriber as onError.
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return compose();
            }

            public File compose() throws Exception {
                return composeToFile(alpha, baseFile, overlay, outFile, watermark);
            }
        }).subscribeOn(Schedulers.io());
    }

    private File composeToFile(int alpha, File baseFile, Bitmap overlay, File outFile, Bitmap watermark) throws IOException {
        Bitmap output = decodeMutableBitmap(baseFile);
        Canvas canvas = new Canvas(output);

        drawScaledBitmap(alpha, overlay, output, canvas);

        if (watermark != null) {
            drawWatermark(0, canvas, watermark);
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outFile);
            output.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The output bitmap is recycled once written, and drawWatermark recycles the
            // watermark, so callers must not reuse it afterwards; the overlay is left to the
            // caller.
            output.recycle();
        } finally {
            IoUtils.closeQuietly(out);
        }
        return outFile;
    }

    private Bitmap decodeMutableBitmap(File baseFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Canvas can only draw into a mutable bitmap, so decoding with inMutable is what lets the
        // overlay be painted onto the photo.
        options.inMutable = true;
        return BitmapFactory.decodeFile(baseFile.getAbsolutePath(), options);
    }

    private void drawScaledBitmap(int alpha, Bitmap overlay, Bitmap output, Canvas canvas) {
        Matrix matrix = new Matrix();
        // X and Y are scaled separately, stretching the overlay to exactly the output size: a
        // 500x500 overlay over a 1000x750 photo gets scales of 2.0 and 1.5.
        matrix.setScale((float) output.getWidth() / overlay.getWidth(), (float) output.getHeight() / overlay.getHeight());
        Paint paint = new Paint();
        // Alpha runs from 0 to 255: 0 hides the overlay and 255 draws it opaque.
        paint.setAlpha(alpha);
        canvas.drawBitmap(overlay, matrix, paint);
    }

    // Draws the watermark in the bottom-right corner, scaled to a quarter of the canvas width.
    private void drawWatermark(int color, Canvas canvas, Bitmap watermark) {
        Paint background = new Paint();
        background.setColor(color);

        Matrix matrix = new Matrix();
        // A 2000x1500 canvas and a 400x200 watermark give a scale of 500/400 = 1.25, a left of
        // 1500 and a top of 1250, so the mark fills 500x250 in the corner.
        float scale = canvas.getWidth() * 0.25f / watermark.getWidth();
        matrix.postScale(scale, scale);
        float left = canvas.getWidth() - watermark.getWidth() * scale;
        float top = canvas.getHeight() - watermark.getHeight() * scale;
        matrix.postTranslate(left, top);

        canvas.drawRect(left, top, canvas.getWidth(), canvas.getHeight(), background);
        canvas.drawBitmap(watermark, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        watermark.recycle();
    }
}
