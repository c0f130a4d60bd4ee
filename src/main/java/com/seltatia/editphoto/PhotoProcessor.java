/*
 * Turns a photo from camera bytes, a content Uri or the stored crop into preprocessed files at two
 * resolutions and reports their sizes as ImageStyleParams. Each public entry clears cache state
 * synchronously when called, then returns a cold Observable whose work runs only on subscription,
 * on whatever scheduler the subscriber picks. Byte and Uri input also copy the original into the
 * session's original file on the io scheduler, and camera bytes go to the gallery too when the
 * setting allows. Those side writes are not joined to the returned stream; their failures are only
 * logged.
 */
package com.seltatia.editphoto;

import android.content.Context;
import android.net.Uri;

import com.seltatia.imaging.ImageProcessor;
import com.seltatia.imaging.ProcessedImage;
import com.seltatia.rx.ErrorSubscriber;
import com.seltatia.settings.AppSettings;
import com.seltatia.filestorage.FileStorage;
import com.seltatia.util.IoUtils;
import com.seltatia.util.Singleton;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import timber.log.Timber;

import rx.Observable;
import rx.schedulers.Schedulers;

public class PhotoProcessor {

    private Context context;
    private AppSettings settings;
    private PhotoEditor editor;
    private FileStorage fileStorage;

    public PhotoProcessor(Context context, AppSettings settings, PhotoEditor editor, FileStorage fileStorage) {
        this.context = context;
        this.settings = settings;
        this.editor = editor;
        this.fileStorage = fileStorage;
    }

    public Observable<ImageStyleParams> processStored() {
        // Only styled outputs are cleared, because the crop file must survive for
        // runStoredProcessing to read it.
        editor.clearProcessed();
        return Observable.fromCallable(new Callable<ImageStyleParams>() {
            @Override
            public ImageStyleParams call() throws Exception {
                return runStoredProcessing();
            }
        });
    }

    public Observable<ImageStyleParams> processUri(final Uri photoUri) {
        // Clearing happens at call time, before subscription, so a new Uri discards the previous
        // session's files and preferences even if the Observable is never subscribed.
        editor.clearEditSession();
        return Observable.fromCallable(new Callable<ImageStyleParams>() {
            @Override
            public ImageStyleParams call() throws Exception {
                return decodeUri(photoUri);
            }
        });
    }

    public Observable<ImageStyleParams> processBytes(final byte[] photoBytes) {
        editor.clearEditSession();
        // Both side writes start at once on the io scheduler, independently of the returned
        // Observable, so they may finish before or after processing.
        saveOriginalIfEnabledAsync(photoBytes);
        writeOriginalAsync(photoBytes);
        return Observable.fromCallable(new Callable<ImageStyleParams>() {
            @Override
            public ImageStyleParams call() throws Exception {
                return runProcessing(photoBytes);
            }
        });
    }

    private ProcessedImage processWith(byte[] photoBytes, ImageProcessor.Resolution resolution) throws IOException {
        // Each resolution writes to its own preprocessed file from the editor, so the two passes
        // do not overwrite each other.
        return ImageProcessor.process(photoBytes, editor.getPreprocessedFile(resolution), false, resolution);
    }

    private ImageStyleParams runProcessing(byte[] photoBytes) throws IOException {
        // The two passes run in sequence on the same bytes, NORMAL then HIGH_RES. An IOException
        // from either propagates, and no params are produced.
        ProcessedImage processedImage = processWith(photoBytes, ImageProcessor.Resolution.NORMAL);
        ProcessedImage processedImageHd = processWith(photoBytes, ImageProcessor.Resolution.HIGH_RES);

        return new ImageStyleParams(processedImage.width, processedImage.height,
                processedImageHd.width, processedImageHd.height, null);
    }

    private void saveOriginalIfEnabled(byte[] jpegData) throws IOException {
        // The Boolean returned is unboxed here; the store default is false, so gallery copies
        // happen only after the setting is turned on or seeded remotely.
        if (settings.getSaveOriginalPhotos()) {
            File file = fileStorage.newCameraFile();
            // The file is fully written and closed before the media scan is requested, so the scan
            // sees the complete image.
            writeFile(jpegData, file);
            fileStorage.scanMediaFile(file);
        }
    }

    private void writeFile(byte[] jpegData, File file) throws IOException {
        BufferedSink output = null;
        try {
            // The sink is closed in finally even if write throws. Closing also flushes the buffer,
            // so without it the file could be left incomplete.
            output = Okio.buffer(Okio.sink(file));
            output.write(jpegData);
        } finally {
            if (output != null) {
                output.close();
            }
        }
    }

    private void writeOriginal(byte[] photoBytes) throws IOException {
        writeFile(photoBytes, editor.getOriginalFile());
    }

    private void writeOriginalAsync(final byte[] photoBytes) {
        // Subscribing here starts the write as soon as this method is called. Singleton is
        // returned only because the callable must produce a value.
        Observable.fromCallable(new Callable<Singleton>() {
            public Singleton call() throws Exception {
                writeOriginal(photoBytes);
                return Singleton.getInstance();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<Singleton>() {
                    @Override
                    public void onNext(Singleton singleton) {
                        super.onNext(singleton);
                        Timber.d("original picture saved");
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // The failure is logged here and never reaches the processing Observable,
                        // which is a separate stream.
                        Timber.e(error, "original picture save failed");
                    }
                });
    }

    private void saveOriginalIfEnabledAsync(final byte[] jpegData) {
        Observable.fromCallable(new Callable<Singleton>() {
            public Singleton call() throws Exception {
                saveOriginalIfEnabled(jpegData);
                return Singleton.getInstance();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<Singleton>() {
                    @Override
                    public void onNext(Singleton singleton) {
                        super.onNext(singleton);
                        // The log texts match writeOriginalAsync, so the logs alone cannot tell
                        // the two copies apart.
                        Timber.d("original picture saved");
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        Timber.e(error, "original picture save failed");
                    }
                });
    }

    private ImageStyleParams runStoredProcessing() throws IOException {
        // The crop file is read fully into memory and then processed like fresh bytes. Okio.source
        // throws if the file does not exist.
        File croppedFile = editor.cropFile();
        byte[] photoData;
        BufferedSource input = null;
        try {
            input = Okio.buffer(Okio.source(croppedFile));
            photoData = input.readByteArray();
        } finally {
            // Closing in finally releases the file even when the read fails.
            IoUtils.closeQuietly(input);
        }
        return runProcessing(photoData);
    }

    private ImageStyleParams decodeUri(Uri uri) throws IOException {
        BufferedSource input = null;
        byte[] bitmapBytes;
        try {
            // The stream comes from the ContentResolver, and the whole image is buffered in memory
            // before processing.
            input = Okio.buffer(Okio.source(context.getContentResolver().openInputStream(uri)));
            bitmapBytes = input.readByteArray();
        } finally {
            IoUtils.closeQuietly(input);
        }
        // Unlike processBytes, Uri input is copied only to the session's original file, never to
        // the gallery.
        writeOriginalAsync(bitmapBytes);
        return runProcessing(bitmapBytes);
    }
}
