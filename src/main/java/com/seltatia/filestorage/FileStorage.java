/*
 * Builds File paths in the app's cache and files directories and in the public Pictures and
 * DCIM/Camera directories, creating the parent directories where needed. Image names come from the
 * current time. clearCache deletes a cache subdirectory's contents on an RxJava io thread and
 * returns at once, while scanMediaFile broadcasts a file's URI so the media scanner indexes it.
 */
package com.seltatia.filestorage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.seltatia.rx.ErrorSubscriber;
import com.seltatia.util.Singleton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

import rx.Single;
import rx.schedulers.Schedulers;

public class FileStorage {

    private final Context context;

    public FileStorage(Context context) {
        this.context = context;
    }

    public void clearCache(final String dirName) {
        // Runs in the background and returns before deletion finishes; errors go to
        // ErrorSubscriber.
        Single.fromCallable((Callable<Singleton>) () -> clearDirectory(dirName))
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<Singleton>());
    }

    private Singleton clearDirectory(String dirName) {
        File dir = getCacheDirFile(dirName);
        // Deletes only direct children; File.delete fails on a subdirectory that still holds
        // files, so such a subdirectory stays.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir, children[i]).delete();
            }
        }
        // The shared Singleton instance is the Single's result, since the callable has to return a
        // value.
        return Singleton.getInstance();
    }

    public File newCameraFile() {
        // Only the DCIM/Camera directory is created here; the image file itself is not.
        return getCameraFile(createImageName(""));
    }

    public File getProcessedFile(String dirName) {
        return getPicturesFile(createImageName("_processed"), dirName);
    }

    public File getCacheFile(String dirName, String fileName) {
        return new File(getCacheDirFile(dirName), fileName);
    }

    public File getPicturesFile(String imageFileName, String dirName) {
        File storageDir = resolveFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dirName);
        storageDir.mkdirs();
        return new File(storageDir, imageFileName);
    }

    public File getFilesDirFile(String fileName) {
        return new File(context.getFilesDir(), fileName);
    }

    public static String getBaseName(File file) {
        return stripExtension(file.getName());
    }

    public void scanMediaFile(File picturesFile) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(picturesFile));
        context.sendBroadcast(mediaScanIntent);
    }

    public File getCameraFile(String imageFileName) {
        File storageDir = resolveFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        storageDir.mkdirs();
        return new File(storageDir, imageFileName);
    }

    public File getCacheDirFile(String dirName) {
        File cacheDir = resolveFile(context.getCacheDir(), dirName);
        cacheDir.mkdirs();
        return cacheDir;
    }

    private static String createImageName(String suffix) {
        // Names look like IMG_yyyyMMdd_HHmmss plus the suffix plus ".jpg", with second precision,
        // so two calls in the same second give the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "IMG_" + timeStamp + suffix + ".jpg";
        return imageFileName;
    }

    private static String stripExtension(String s) {
        if (s != null) {
            // Cuts at the last dot: "a.tar.gz" gives "a.tar", "a" stays "a", ".hidden" gives the
            // empty string, and null gives null.
            int lastDot = s.lastIndexOf(".");
            if (lastDot != -1) {
                return s.substring(0, lastDot);
            }
            return s;
        }
        return null;
    }

    private static File resolveFile(File directory, String what) {
        // Joins by plain string concatenation, so a name containing separators yields nested
        // directories, which the callers' mkdirs calls then create.
        return new File(directory.getAbsolutePath() + File.separator + what);
    }
}
