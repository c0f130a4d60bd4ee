/*
 * Dagger factory that builds a FacebookPhotoDownloader by passing the current FileDownloader and
 * FileStorage from its two providers into ProfileModule.provideFacebookDownloader. Each get() asks
 * both providers again, so whether those dependencies are shared depends on how the providers were
 * bound.
 */
package com.seltatia.profile;

import com.seltatia.api2.FileDownloader;
import com.seltatia.filestorage.FileStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FacebookDownloaderFactory implements Factory<FacebookPhotoDownloader> {
  private final ProfileModule module;
  private final Provider<FileDownloader> httpProvider;
  private final Provider<FileStorage> fileStorageProvider;

  public FacebookDownloaderFactory(ProfileModule module, Provider<FileDownloader> httpProvider, Provider<FileStorage> fileStorageProvider) {
    // These asserts take effect only when Java assertions are enabled; otherwise a null argument
    // is stored as is and fails later inside get().
    assert module != null;
    this.module = module;
    assert httpProvider != null;
    this.httpProvider = httpProvider;
    assert fileStorageProvider != null;
    this.fileStorageProvider = fileStorageProvider;
  }

  @Override
  public FacebookPhotoDownloader get() {
    // checkNotNull throws a NullPointerException carrying this message if the module method
    // returns null, so callers never receive null.
    return Preconditions.checkNotNull(
      module.provideFacebookDownloader(httpProvider.get(), fileStorageProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FacebookPhotoDownloader> create(ProfileModule module, Provider<FileDownloader> httpProvider, Provider<FileStorage> fileStorageProvider) {
    return new FacebookDownloaderFactory(module, httpProvider, fileStorageProvider);
  }
}
