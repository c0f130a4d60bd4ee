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
     * Supplies the TokenProvider that provideHostClient adds.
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
        // The cache sits in cacheDir/okhttp with a cap of 50L * 1024 * 1024 = 52,428,800 bytes.
        File cacheDirectory = new File(app.getCacheDir(), "okhttp");
        g.c_2 cache = new g.c_2(cacheDirectory, 50L * 1024L * 1024L);

        // Every client here except provideTimeoutClient starts from this one via baseClient.y().
        return new OkHttpClient.Builder()
                .a(new RequestHeadersInterceptor(appInfo, session, buildInfo))
                .a(10, TimeUnit.SECONDS)
                .c(30, TimeUnit.SECONDS)
                .b(20, TimeUnit.SECONDS)
                .a(cache)
                .a(createCertificatePinner())
                .a();
    }

    @Provides
    @Named
    OkHttpClient provideKeyClient(@Named OkHttpClient baseClient, KeyHeaderInterceptor keyHeaderInterceptor) {
        return baseClient.y()
                .a(keyHeaderInterceptor)
                .a();
    }

    /**
     * This, provideRetryClient and provideAltClient add nothing beyond baseClient.y().
     */
    @Provides
    @Named
    OkHttpClient provideCopiedClient(@Named OkHttpClient baseClient) {
        return baseClient.y().a();
    }

    @Named
    @Provides
    OkHttpClient provideRetryClient(@Named OkHttpClient baseClient) {
        return baseClient.y()
                .a();
    }

    @Named
    @Provides
    OkHttpClient provideAltClient(@Named OkHttpClient baseClient) {
        return baseClient.y()
                .a();
    }

    @Provides
    @Named
    OkHttpClient provideMetricsClient(@Named OkHttpClient baseClient, AuthInterceptor authInterceptor, AuthErrorInterceptor authErrorInterceptor) {
        // authInterceptor is added before authErrorInterceptor.
        return baseClient.y()
                .a(authInterceptor)
                .a(authErrorInterceptor)
                .a();
    }

    @Provides
    @Named
    OkHttpClient provideRegionClient(@Named OkHttpClient baseClient, RegionHeaderInterceptor regionHeaderInterceptor) {
        return baseClient.y()
                .a(10, TimeUnit.SECONDS)
                .c(30, TimeUnit.SECONDS)
                .b(20, TimeUnit.SECONDS)
                .a(new BufferedSocketFactory(64 * 1024))
                .a(regionHeaderInterceptor)
                .a();
    }

    @Provides
    @Named
    OkHttpClient provideRegionPlainClient(@Named OkHttpClient baseClient, RegionHeaderInterceptor regionHeaderInterceptor) {
        return baseClient.y()
                .a(10, TimeUnit.SECONDS)
                .c(30, TimeUnit.SECONDS)
                .b(20, TimeUnit.SECONDS)
                .a(regionHeaderInterceptor)
                .a();
    }

    @Provides
    @Named
    OkHttpClient provideAuthClient(@Named OkHttpClient baseClient, AuthHeaderInterceptor authHeaderInterceptor) {
        return baseClient.y()
                .a(authHeaderInterceptor)
                .a(10, TimeUnit.SECONDS)
                .c(20, TimeUnit.SECONDS)
                .b(20, TimeUnit.SECONDS)
                .a();
    }

    @Provides
    @Named
    OkHttpClient provideTimeoutClient() {
        // Built from scratch, so it has no RequestHeadersInterceptor and no cache, though it uses
        // the same pinner.
        return new OkHttpClient.Builder()
                .a(10, TimeUnit.SECONDS)
                .c(30, TimeUnit.SECONDS)
                .b(20, TimeUnit.SECONDS)
                .a(createCertificatePinner())
                .a();
    }

    @Provides
    @Named
    OkHttpClient provideAuthPlainClient(@Named OkHttpClient baseClient, AuthHeaderInterceptor authHeaderInterceptor) {
        return baseClient.y()
                .a(authHeaderInterceptor)
                .a();
    }

    @Provides
    @Named
    OkHttpClient provideHostClient(@Named OkHttpClient baseClient, TokenProvider tokenProvider) {
        return baseClient.y()
                .a(tokenProvider)
                .a();
    }

    /**
     * Shared by the base and timeout clients. The entry must match the certificate that host
     * serves, or its requests fail.
     */
    private g.g_2 createCertificatePinner() {
        return new g.g_2.a_2()
                .a("api4.vendor.example", "sha1/yJUTaAGXKAosVcP805D1OgU7yfs=")
                .a();
    }

}
