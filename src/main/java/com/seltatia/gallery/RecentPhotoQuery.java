/*
 * Lists file paths of device images from the external media store, newest by date taken first, one
 * page at a time. loadRecentPaths wraps the blocking queryRecentPaths in an RxJava Single on the
 * io scheduler, so the content resolver query and file checks stay off the caller's thread. A page
 * can hold fewer than limit paths, because rows whose file is missing are dropped.
 */
package com.seltatia.gallery;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Single;
import rx.schedulers.Schedulers;

public class RecentPhotoQuery {

    /**
     * Used only to reach the content resolver.
     */
    private Context context;

    public RecentPhotoQuery(Context context) {
        this.context = context;
    }

    private List<String> queryRecentPaths(int limit, int offset) {
        //Which columns to return
        String[] projection = {
                MediaStore.Images.Media.DATA,
        };
        // The row cap and offset are carried in the sort clause. For example, limit 20 and offset 40
        // give "DATE_TAKEN DESC LIMIT 20 OFFSET 40".
        String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC LIMIT " + limit + " OFFSET " + offset;
        Cursor imageCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder);
        final List<String> imagePaths = new ArrayList<>(limit);
        if (imageCursor != null) {
            // Any exception while reading rows is swallowed, so the paths gathered before it are
            // still returned, and the finally closes the cursor in every case.
            try {
                if (imageCursor.moveToFirst()) {
                    final int dataColumn = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    do {
                        String path = imageCursor.getString(dataColumn);
                        // Null paths and files deleted since they were indexed are skipped.
                        if (fileExists(path)) {
                            imagePaths.add(path);
                        }
                    }
                    while (imageCursor.moveToNext());
                }
            } catch (Exception e) {
                // ignored
            } finally {
                imageCursor.close();
            }
        }
        return imagePaths;
    }

    public Single<List<String>> loadRecentPaths(final int limit, final int offset) {
        // fromCallable defers the query until subscription, and each subscription runs a fresh
        // query.
        return Single.fromCallable(
                new Callable<List<String>>() {
                    @Override
                    public List<String> call() throws Exception {
                        return queryRecentPaths(limit, offset);
                    }
                }
        ).subscribeOn(Schedulers.io());
    }

    private boolean fileExists(final String path) {
        return path != null && new File(path).exists();
    }
}
