/*
 * Dagger module that builds the styles networking objects. It provides a Retrofit StylesApi on the
 * host_address resource with a Moshi converter, a StyleDownloader and a ModelDownloader on the
 * same @Named OkHttpClient, and an ImageUploader over the StylesApi.
 */
package com.seltatia.styles.api;

import android.content.res.Resources;

import com.ngha.saman.R;
import com.dradaza.ModelDownloader;
import com.squareup.moshi.Moshi;

import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import javax.inject.Named;

@dagger.Module
public class StylesModule {

    /**
     * Has no scope annotation, so each request for StylesApi builds a new Retrofit instance,
     * reading the base URL from resources at that moment.
     */
    @Provides
    StylesApi provideStylesApi(Resources resources, @Named OkHttpClient client, Moshi converter) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(resources.getString(R.string.host_address))
                .addConverterFactory(MoshiConverterFactory.create(converter))
                .client(client)
                .build();

        return retrofit.create(StylesApi.class);
    }

    @Provides
    StyleDownloader provideStyleDownloader(@Named OkHttpClient client) {
        return new StyleDownloader(client);
    }

    @Provides
    ModelDownloader provideRemoteSource(Resources resources, @Named OkHttpClient client) {
        return new ModelDownloader(client, resources.getString(R.string.host_address));
    }

    @Provides
    ImageUploader provideImageUploader(StylesApi api){
        return new ImageUploader(api);
    }
}
