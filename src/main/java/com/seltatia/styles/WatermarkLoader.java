/*
 * Makes sure a style's watermark image is in local storage, then reads it back. prepareWatermark
 * completes at once when no download is needed. Otherwise it downloads the file on the io
 * scheduler and tracks success or failure on a WatermarkDownloadEvent. Callers then use
 * loadWatermarkBitmap or loadWatermarkDrawable, which decode the same file that getWatermarkFile
 * names.
 */
package com.seltatia.styles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.seltatia.analytics.events2.WatermarkDownloadEvent;
import com.seltatia.api2.FileDownloader;
import com.seltatia.filestorage.FileStorage;
import com.seltatia.styles.model.Style;
import com.seltatia.util.Singleton;

import java.io.File;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WatermarkLoader {
    private final FileDownloader watermarkFiles;
    private final FileStorage directories;

    public WatermarkLoader(FileDownloader watermarkFiles, FileStorage directories) {
        this.watermarkFiles = watermarkFiles;
        this.directories = directories;
    }

    /**
     * The emitted Singleton carries no data; it only signals that the watermark is ready or not
     * needed.
     */
    public Observable<Singleton> prepareWatermark(final Style style) {
        if (hasWatermark(style)) {
            return Observable.just(Singleton.getInstance());
        } else if (style.hasWatermark()) {
            // The event is made once per call, not per subscription, so subscribing twice to the
            // returned Observable reports to the same event.
            final WatermarkDownloadEvent event = new WatermarkDownloadEvent();

            // Nothing runs until subscription; then subscribeOn puts the download on the io
            // scheduler.
            return Observable.fromCallable(new Callable<File>() {
                @Override
                public File call() throws Exception {
                    return downloadWatermark();
                }

                File downloadWatermark() throws Exception {
                    File output = getWatermarkFile(style);
                    // The file is written before anything is emitted, so the map and doOnNext
                    // steps run only after a download that finished without throwing.
                    watermarkFiles.download(output, style.getWatermark());

                    // Integer division rounds down, so a 1536-byte file logs as 1kb.
                    timber.log.Timber.d("downloaded watermark of size: %dkb", output.length() / 1024);

                    return output;
                }
            }).map(new Func1<File, Singleton>() {
                @Override
                public Singleton call(File ignore) {
                    return toSingleton(ignore);
                }

                public Singleton toSingleton(File ignore) {
                    return Singleton.getInstance();
                }
            }).doOnNext(new Action1<Singleton>() {
                @Override
                public void call(Singleton singleton) {
                    onSuccess(singleton);
                }

                public void onSuccess(Singleton result) {
                    event.trackSuccess();
                }
            }).doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable error) {
                    onError(error);
                }

                public void onError(Throwable e) {
                    event.trackFailure(e);
                }
            }).subscribeOn(Schedulers.io());
        } else {
            return Observable.just(Singleton.getInstance());
        }
    }

    /**
     * Returns null when the style has no watermark. BitmapFactory.decodeFile also returns null if
     * the file is missing or cannot be decoded, so prepareWatermark should complete first.
     */
    public Bitmap loadWatermarkBitmap(Style style) {
        return style.hasWatermark() ? BitmapFactory.decodeFile(getWatermarkPath(style)) : null;
    }

    public Drawable loadWatermarkDrawable(Style style) {
        // Drawable.createFromPath likewise yields null when the file cannot be read as an image.
        return style.hasWatermark() ? Drawable.createFromPath(getWatermarkPath(style)) : null;
    }

    private String getWatermarkPath(Style style) {
        return getWatermarkFile(style).getAbsolutePath();
    }

    private File getWatermarkFile(Style style) {
        // Example: style id abc maps to abc_watermark.png under the watermarks cache name.
        // prepareWatermark, hasWatermark and both loaders all use this same path.
        return directories.getCacheFile("watermarks", style.id + "_watermark.png");
    }

    // True when the style needs no watermark or its file is already on disk.
    public boolean hasWatermark(Style style) {
        return !style.hasWatermark() || getWatermarkFile(style).exists();
    }
}
