/*
 * Applies a cached offline model to an image file. downloadStyle reads the model bytes by name
 * from OfflineModelCache, hands the input file, output file and bytes to a ModelInstaller, and
 * emits the shared Singleton when done. isDownloaded reports whether a style's offline model can
 * be used on this device.
 */
package com.seltatia.styles;

import com.dradaza.OfflineModelCache;
import com.c.d.a.g_2;
import com.neuralstyle.processing.engine.ModelInstaller;
import com.seltatia.styles.model.Style;
import com.seltatia.util.Singleton;

import java.io.File;
import java.util.concurrent.Callable;

import rx.Observable;

public class StyleDownloader {
    private final DeviceSupport deviceSupport;
    private final ModelInstaller downloader;
    private final OfflineModelCache fileStore;

    public StyleDownloader(DeviceSupport deviceSupport, g_2 buildInfo, OfflineModelCache fileStore) {
        this.deviceSupport = deviceSupport;
        this.downloader = new ModelInstaller(buildInfo);
        this.fileStore = fileStore;
    }

    public Observable<Singleton> downloadStyle(final File file, final File outFile, final String fileName) {
        // Work is deferred until subscription and runs on the thread chosen by the caller;
        // StyleManager subscribes it on its single-thread pool.
        return Observable.fromCallable(new Callable<Singleton>() {
            @Override
            public Singleton call() throws Exception {
                return download();
            }

            public Singleton download() throws Exception {
                writeStyle(file, outFile, fileName);
                return Singleton.getInstance();
            }
        });
    }

    private void writeStyle(File file, File outFile, String fileName) throws Exception {
        byte[] key = fileStore.readModel(fileName);
        downloader.install(file, outFile, key);
    }

    public boolean isDownloaded(Style style) {
        // && binds tighter than ?:, so the cache is consulted only when the device is supported
        // and the style has an offline model; otherwise the result is false.
        return isSupported() && style.hasOfflineModel() ? fileStore.hasModel(style.offlineModel) : false;
    }

    private boolean isSupported() {
        return deviceSupport.isSupported();
    }
}
