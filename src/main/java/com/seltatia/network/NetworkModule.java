package com.seltatia.network;

import android.app.Application;

import com.seltatia.analytics.SessionTracker;
import com.seltatia.auth.AuthInterceptor;
import com.seltatia.deviceinfo.DeviceInfo;
import com.seltatia.login.LoginRouter;
import com.seltatia.settings.AppSettings;
import com.squareup.a.s;

import dagger.Module;
import dagger.Provides;

import g.x;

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
    AuthErrorInterceptor provideAuthErrorInterceptor(LoginRouter session, s moshi) {
        return new AuthErrorInterceptor(session, moshi);
    }

    @Provides
    @Named
    x provideBaseClient(Application app, DeviceInfo appInfo, SessionTracker session, com.c.d.a.g_2 buildInfo) {
        // The cache sits in cacheDir/okhttp with a cap of 50L * 1024 * 1024 = 52,428,800 bytes.
        File cacheDirectory = new File(app.getCacheDir(), "okhttp");
        g.c_2 cache = new g.c_2(cacheDirectory, 50L * 1024L * 1024L);

        // Every client here except provideTimeoutClient starts from this one via baseClient.y().
        return new x.a_2()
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
    x provideKeyClient(@Named x baseClient, KeyHeaderInterceptor keyHeaderInterceptor) {
        return baseClient.y()
                .a(keyHeaderInterceptor)
                .a();
    }

    /**
     * This, provideRetryClient and provideAltClient add nothing beyond baseClient.y().
     */
    @Provides
    @Named
    x provideCopiedClient(@Named x baseClient) {
        return baseClient.y().a();
    }

    @Named
    @Provides
    x provideRetryClient(@Named x baseClient) {
        return baseClient.y()
                .a();
    }

    @Named
    @Provides
    x provideAltClient(@Named x baseClient) {
        return baseClient.y()
                .a();
    }

    @Provides
    @Named
    x provideMetricsClient(@Named x baseClient, AuthInterceptor authInterceptor, AuthErrorInterceptor authErrorInterceptor) {
        // authInterceptor is added before authErrorInterceptor.
        return baseClient.y()
                .a(authInterceptor)
                .a(authErrorInterceptor)
                .a();
    }

    @Provides
    @Named
    x provideRegionClient(@Named x baseClient, RegionHeaderInterceptor regionHeaderInterceptor) {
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
    x provideRegionPlainClient(@Named x baseClient, RegionHeaderInterceptor regionHeaderInterceptor) {
        return baseClient.y()
                .a(10, TimeUnit.SECONDS)
                .c(30, TimeUnit.SECONDS)
                .b(20, TimeUnit.SECONDS)
                .a(regionHeaderInterceptor)
                .a();
    }

    @Provides
    @Named
    x provideAuthClient(@Named x baseClient, AuthHeaderInterceptor authHeaderInterceptor) {
        return baseClient.y()
                .a(authHeaderInterceptor)
                .a(10, TimeUnit.SECONDS)
                .c(20, TimeUnit.SECONDS)
                .b(20, TimeUnit.SECONDS)
                .a();
    }

    @Provides
    @Named
    x provideTimeoutClient() {
        // Built from scratch, so it has no RequestHeadersInterceptor and no cache, though it uses
        // the same pinner.
        return new x.a_2()
                .a(10, TimeUnit.SECONDS)
                .c(30, TimeUnit.SECONDS)
                .b(20, TimeUnit.SECONDS)
                .a(createCertificatePinner())
                .a();
    }

    @Provides
    @Named
    x provideAuthPlainClient(@Named x baseClient, AuthHeaderInterceptor authHeaderInterceptor) {
        return baseClient.y()
                .a(authHeaderInterceptor)
                .a();
    }

    @Provides
    @Named
    x provideHostClient(@Named x baseClient, TokenProvider tokenProvider) {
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
