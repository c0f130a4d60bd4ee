/*
 * Dagger module that builds the Retrofit TrackingApi client. The client is pointed at the
 * analytics host taken from AppSettings and uses the injected OkHttpClient and Moshi.
 */
package com.seltatia.api2;

import com.seltatia.network.NullSafeConverterFactory;
import com.seltatia.settings.AppSettings;
import com.squareup.moshi.Moshi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

@Module
public class ApiModule {

    @Provides
    TrackingApi provideTrackingApi(@Named OkHttpClient client, Moshi moshi, AppSettings settings) {
        return new Retrofit.Builder()
                .baseUrl(settings.getAnalyticsHostAddress())
                .addConverterFactory(new NullSafeConverterFactory())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(client)
                .build().create(TrackingApi.class);
    }

}
