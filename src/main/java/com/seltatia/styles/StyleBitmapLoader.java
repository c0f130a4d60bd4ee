/*
 * Runs the default segmentation model over the current preprocessed photo. When subscribed,
 * loadBitmap decodes that file and reads the model bytes for the segmentation model name from the
 * offline cache. It passes the bitmap and bytes to processor.applyModel and tracks a
 * PieSegmentationEvent around the call. isDefaultStyleReady tells callers whether those bytes are
 * cached yet.
 */
package com.seltatia.styles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dradaza.OfflineModelCache;
import com.c.d.a.g_2;
import com.seltatia.analytics.events2.PieSegmentationEvent;
import com.seltatia.editphoto.PhotoEditor;
import com.seltatia.styles.cache.SegmentationModelStorage;

import java.io.File;
import java.util.concurrent.Callable;

import rx.Observable;

public class StyleBitmapLoader {
    private final g_2 processor;
    private final PhotoEditor storage;
    private final OfflineModelCache fileStore;
    private final SegmentationModelStorage defaultStyle;

    StyleBitmapLoader(g_2 processor, PhotoEditor storage, OfflineModelCache fileStore, SegmentationModelStorage defaultStyle) {
        this.processor = processor;
        this.storage = storage;
        this.fileStore = fileStore;
        this.defaultStyle = defaultStyle;
    }

    public Observable<Bitmap> loadBitmap() {
        // No scheduler is set here, so decoding and processing run on the subscribing thread.
        return Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                return decode();
            }

            public Bitmap decode() throws Exception {
                File file = storage.currentPreprocessedFile();
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap source = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                return applyStyle(source);
            }
        });
    }

    private Bitmap applyStyle(Bitmap bitmap) throws Exception {
        PieSegmentationEvent event = new PieSegmentationEvent();
        event.trackInitiation();
        try {
            byte[] key = fileStore.readModel(defaultStyle.getSegmentationModelName());
            Bitmap result = processor.applyModel(bitmap, key);
            // The source bitmap is recycled only after applyModel succeeds; on failure it is left
            // as is, and the exception is rethrown after the failure is tracked.
            bitmap.recycle();
            event.trackSuccess();
            return result;
        } catch (Exception e) {
            event.trackFailure(e);
            throw e;
        }
    }

    public boolean isDefaultStyleReady() {
        return fileStore.hasModel(defaultStyle.getSegmentationModelName());
    }
}
