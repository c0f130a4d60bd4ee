/*
 * Downloads a profile picture for a given id into a cache file and exposes the work as a lazy
 * Observable that emits that file once the download reports success.
 */
package com.seltatia.profile;

import com.seltatia.api2.FileDownloader;
import com.seltatia.filestorage.FileStorage;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import timber.log.Timber;
import rx.Observable;

public class FacebookPhotoDownloader {

  final private FileDownloader downloader;
  final private FileStorage fileStorage;

  public FacebookPhotoDownloader(FileDownloader downloader, FileStorage fileStorage) {
    this.downloader = downloader;
    this.fileStorage = fileStorage;
  }

  public Observable<File> downloadProfilePic(final String facebookId) {
    return Observable.fromCallable(new Callable<File>() {
      @Override
      public File call() throws Exception {
        // The same fixed arguments are used on every call, so each download targets the same cache
        // file.
        File file = fileStorage.getCacheFile("facebook", "fb_profile_pic.jpeg");
        // An unsuccessful result becomes an IOException, which fromCallable delivers to the
        // subscriber as onError.
        if (!downloader.download(file, String.format("http://graph.facebook.com/%s/picture?type=normal", facebookId)).isSuccessful()) {
          throw new IOException("Profile picture download failed");
        }

        // Integer division rounds down, so a 2560-byte file logs as 2kb.
        Timber.i("downloaded facebook profile pic of size: %dkb", file.length() / 1024);

        return file;
      }
    });
  }
}
