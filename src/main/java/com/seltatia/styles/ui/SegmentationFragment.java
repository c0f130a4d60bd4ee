/*
 * Retained fragment with no view of its own that supplies styled and watermark bitmaps and decides
 * whether segmentation can be offered. onCreate injects its dependencies and starts style
 * prefetch. onCreateView starts a background face check whose result lands in faceDetected, and
 * onDestroyView cancels it. isSegmentationAvailable combines that result with default-style
 * readiness and a remote flag. loadStyledBitmap decodes from local files, first waiting for the
 * style and the watermark when either is missing.
 */
package com.seltatia.styles.ui;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.neuralstyle.processing.engine.SegmentationDetector;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.events2.FaceDetectionEvent;
import com.seltatia.editphoto.PhotoEditor;
import com.seltatia.remoteconfig.RemoteConfig;
import com.seltatia.rx.NoOpCallback;
import com.seltatia.rx.SubscriptionManager;
import com.seltatia.styles.StyleBitmapLoader;
import com.seltatia.styles.StyleManager;
import com.seltatia.styles.WatermarkLoader;
import com.seltatia.styles.model.Style;
import com.seltatia.util.Singleton;

import java.io.File;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import logging.core.ErrorLogger;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class SegmentationFragment extends Fragment {

    @Inject
    StyleManager styleLoader;
    @Inject
    WatermarkLoader imageProvider;
    @Inject
    PhotoEditor photoFileProvider;
    @Inject
    StyleBitmapLoader styleRepository;
    @Inject
    SegmentationDetector segmentationDetector;
    @Inject
    RemoteConfig featureFlags;
    private SubscriptionManager faceDetectionHelper;
    /**
     * Written only on the main thread by the detection callback; it stays false until detection
     * succeeds and keeps its last value on error.
     */
    private boolean faceDetected;

    public SegmentationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: every @Inject field is null until this call, so startPrefetch
        // on the next line depends on it.
        StylesFragmentComponent.builder().setAppComponent(PrismaApplication.getAppComponent(getActivity())).build().inject(this);
        styleLoader.startPrefetch();
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh manager for each view; onDestroyView clears it, so that method must only run
        // after this one.
        faceDetectionHelper = SubscriptionManager.create();
        FaceDetectionEvent event = new FaceDetectionEvent();
        faceDetectionHelper.subscribeWithCallback(detectFace(), new NoOpCallback<Boolean>() {
            @Override
            public void onNext(Boolean detected) {
                event.setDetected(detected);
                event.trackSuccess();
                faceDetected = detected;
            }

            @Override
            public void onError(Throwable e) {
                event.trackFailure(e);
                ErrorLogger.error(e, "error when doing face detection");
            }
        });
        // The base implementation supplies no view, so this fragment shows nothing itself.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        faceDetectionHelper.clear();
    }

    public Bitmap getBitmap(Style style) {
        return imageProvider.loadWatermarkBitmap(style);
    }

    public Observable<Bitmap> loadStyledBitmap(Style style) {
        // The chained schedulers belong to the zip branch only: on a cache hit the file is decoded
        // right away on the caller's thread and wrapped in a single-item observable. On a miss,
        // zip waits for both the style and the watermark to emit, ignores their values and decodes
        // the now-local file.
        return isCached(style)
               ? Observable.just(decodeCachedBitmap(style))
               : Observable.zip(styleLoader.loadStyle(style), imageProvider.prepareWatermark(style), new Func2<Singleton, Singleton, Bitmap>() {

            public Bitmap call(Singleton file, Singleton imageRequest) {
                return decodeCachedBitmap(style);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public boolean isSegmentationAvailable() {
        // All three must hold; until detection succeeds faceDetected is false, so this returns
        // false whatever the other two say.
        return faceDetected && styleRepository.isDefaultStyleReady() && featureFlags.getBooleanValue("segmentation_enabled");
    }

    public Observable<Bitmap> loadStyles() {
        return styleRepository.loadBitmap().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    Drawable getStyleDrawable(Style style) {
        return imageProvider.loadWatermarkDrawable(style);
    }

    public boolean isCached(Style style) {
        // Both the style file and the watermark must be present; either one missing sends
        // loadStyledBitmap down the download path.
        return styleLoader.hasLocalFile(style) && imageProvider.hasWatermark(style);
    }

    private Bitmap decodeCachedBitmap(Style style) {
        File model = styleLoader.fileFor(style.model);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes the file stored for the style's model with default options; BitmapFactory
        // returns null if it cannot decode it.
        return BitmapFactory.decodeFile(model.getAbsolutePath(), options);
    }

    private Observable<Boolean> detectFace() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Decoding happens inside the callable, so it runs on the io scheduler rather than
                // on the caller's thread.
                Bitmap bitmap = BitmapFactory.decodeFile(photoFileProvider.currentPreprocessedFile().getAbsolutePath());
                try {
                    return segmentationDetector.detectSegmentation(bitmap);
                } finally {
                    // Recycling in finally frees the pixel memory even when the detector throws;
                    // the null check covers a file BitmapFactory could not decode.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
