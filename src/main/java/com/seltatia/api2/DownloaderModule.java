/*
 * Dagger module that wraps the injected OkHttpClient in a new FileDownloader each time one is
 * provided.
 */
package com.seltatia.api2;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import okhttp3.OkHttpClient;

@Module
public class DownloaderModule {

    @Provides
    FileDownloader provideDownloader(@Named OkHttpClient client) {
        return new FileDownloader(client);
    }
}
