/*
 * Dagger module that builds the app's OkHttp clients. A base client adds common headers through
 * RequestHeadersInterceptor, a 50 MiB disk cache, fixed timeouts and certificate pinning. Most
 * other clients copy it with newBuilder and append one or two interceptors, several of which
 * rewrite the request host from AppSettings. Interceptors appended this way run after the base
 * header interceptor on the way out and before it on the way back. Each interceptor provider
 * builds a new instance per call.
 */
package com.seltatia.network;

import android.app.Application;

import com.seltatia.analytics.SessionTracker;
import com.seltatia.auth.AuthInterceptor;
import com.seltatia.deviceinfo.DeviceInfo;
import com.seltatia.login.LoginRouter;
import com.seltatia.settings.AppSettings;
import com.squareup.moshi.Moshi;

import dagger.Module;
import dagger.Provides;

import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;

@Module
public class NetworkModule {

    @Provides
    AuthHeaderInterceptor provideAuthHeaderInterceptor(AppSettings appConfig) {
        return new AuthHeaderInterceptor(appConfig);
    }

    @Provides
    RegionHeaderInterceptor provideRegionHeaderInterceptor(AppSettings appConfig) {
        return new RegionHeaderInterceptor(appConfig);
    }

    /**
     * Supplies the TokenProvider that provideHostClient adds as an interceptor.
     */
    @Provides
    TokenProvider provideHostHeaderInterceptor(AppSettings appConfig) {
        return new TokenProvider(appConfig);
    }

    @Provides
    KeyHeaderInterceptor provideKeyHeaderInterceptor(AppSettings appConfig) {
        return new KeyHeaderInterceptor(appConfig);
    }

    @Provides
    AuthErrorInterceptor provideAuthErrorInterceptor(LoginRouter session, Moshi moshi) {
        return new AuthErrorInterceptor(session, moshi);
    }

    @Provides
    @Named
    OkHttpClient provideBaseClient(Application app, DeviceInfo appInfo, SessionTracker session, com.c.d.a.g_2 buildInfo) {
        File cacheDirectory = new File(app.getCacheDir(), "okhttp");
        // 50 * 1024 * 1024 = 52,428,800 bytes of cached responses, kept in the okhttp folder under
        // the app cache directory.
        Cache cache = new Cache(cacheDirectory, 50L * 1024L * 1024L);

        // Every client here except provideTimeoutClient starts from this one via baseClient.newBuilder().
        return new OkHttpClient.Builder()
                .addInterceptor(new RequestHeadersInterceptor(appInfo, session, buildInfo))
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .cache(cache)
                .certificatePinner(createCertificatePinner())
                .build();
    }

    @Provides
    @Named
    OkHttpClient provideKeyClient(@Named OkHttpClient baseClient, KeyHeaderInterceptor keyHeaderInterceptor) {
        // Requests go to the host of AppSettings' config URL, through KeyHeaderInterceptor.
        return baseClient.newBuilder()
                .addInterceptor(keyHeaderInterceptor)
                .build();
    }

    /**
     * This, provideRetryClient and provideAltClient add nothing beyond baseClient.newBuilder().
     */
    @Provides
    @Named
    OkHttpClient provideCopiedClient(@Named OkHttpClient baseClient) {
        return baseClient.newBuilder().build();
    }

    @Named
    @Provides
    OkHttpClient provideRetryClient(@Named OkHttpClient baseClient) {
        return baseClient.newBuilder()
                .build();
    }

    @Named
    @Provides
    OkHttpClient provideAltClient(@Named OkHttpClient baseClient) {
        return baseClient.newBuilder()
                .build();
    }

    @Provides
    @Named
    OkHttpClient provideAuthorizedClient(@Named OkHttpClient baseClient, AuthInterceptor authInterceptor, AuthErrorInterceptor authErrorInterceptor) {
        // Order matters: AuthInterceptor sees the request before AuthErrorInterceptor, and
        // AuthErrorInterceptor sees the response first, so an ApiException it throws passes back
        // up through AuthInterceptor.
        return baseClient.newBuilder()
                .addInterceptor(authInterceptor)
                .addInterceptor(authErrorInterceptor)
                .build();
    }

    @Provides
    @Named
    OkHttpClient provideRegionClient(@Named OkHttpClient baseClient, RegionHeaderInterceptor regionHeaderInterceptor) {
        // These timeouts equal the base client's. Only the socket factory, which caps each send
        // buffer at 64 * 1024 = 65,536 bytes, and the host rewrite from the feed URL differ from
        // the base.
        return baseClient.newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .socketFactory(new BufferedSocketFactory(64 * 1024))
                .addInterceptor(regionHeaderInterceptor)
                .build();
    }

    @Provides
    @Named
    OkHttpClient provideRegionPlainClient(@Named OkHttpClient baseClient, RegionHeaderInterceptor regionHeaderInterceptor) {
        // Same as the region client, but it keeps the default socket factory.
        return baseClient.newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(regionHeaderInterceptor)
                .build();
    }

    @Provides
    @Named
    OkHttpClient provideAuthClient(@Named OkHttpClient baseClient, AuthHeaderInterceptor authHeaderInterceptor) {
        // Only the write timeout changes, from the base's 30 seconds down to 20; the host comes
        // from the API URL.
        return baseClient.newBuilder()
                .addInterceptor(authHeaderInterceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Named
    OkHttpClient provideTimeoutClient() {
        // Built from scratch, so it has no header interceptor and no cache, only the timeouts and
        // the pinner.
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .certificatePinner(createCertificatePinner())
                .build();
    }

    @Provides
    @Named
    OkHttpClient provideAuthPlainClient(@Named OkHttpClient baseClient, AuthHeaderInterceptor authHeaderInterceptor) {
        // Like provideAuthClient, but it keeps every base timeout.
        return baseClient.newBuilder()
                .addInterceptor(authHeaderInterceptor)
                .build();
    }

    @Provides
    @Named
    OkHttpClient provideHostClient(@Named OkHttpClient baseClient, TokenProvider tokenProvider) {
        return baseClient.newBuilder()
                .addInterceptor(tokenProvider)
                .build();
    }

    private CertificatePinner createCertificatePinner() {
        // A new pinner is built on each call. Only connections to the one listed host must match
        // the pin, and OkHttp fails them otherwise; other hosts are not pinned.
        return new CertificatePinner.Builder()
                .add("api4.vendor.example", "sha1/yJUTaAGXKAosVcP805D1OgU7yfs=")
                .build();
    }

}
