/*
 * Hands Dagger a FileDownloader. On every get() it takes the current client from its provider and
 * calls DownloaderModule.provideDownloader, so this class caches no instance.
 */
package com.seltatia.api2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DownloaderModuleFactory implements Factory<FileDownloader> {
  private final DownloaderModule module;
  private final Provider<OkHttpClient> clientProvider;

  public DownloaderModuleFactory(DownloaderModule module, Provider<OkHttpClient> clientProvider) {  
    // These null checks happen only when assertions are enabled at runtime.
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override 
  public FileDownloader get() {  
    // If the module returns null, this throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideDownloader(clientProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileDownloader> create(DownloaderModule module, Provider<OkHttpClient> clientProvider) {  
    return new DownloaderModuleFactory(module, clientProvider);
  }
}
