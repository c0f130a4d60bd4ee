/*
 * Dagger module that supplies a Glide request manager. On first use it sets up Glide's
 * process-wide instance to decode ARGB_8888 and to fetch network images through the image
 * OkHttpClient.
 */
package com.seltatia.imageloading;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

import java.io.InputStream;

import javax.inject.Named;

@Module
public class ImageLoaderModule {

    @Provides
    RequestManager provideImageLoader(Application application, @Named("image") OkHttpClient okHttpClient) {
        // Setup happens once per process, so the client passed on later calls is never registered.
        if (!Glide.isSetup()) {
            Glide.setup(new GlideBuilder(application)
                    .setDecodeFormat(DecodeFormat.PREFER_ARGB_8888));
            // use OkHttpClient to load image data from the network.
            Glide.get(application).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
        }
        return Glide.with(application);
    }

}
