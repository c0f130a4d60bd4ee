package com.seltatia;

import android.app.Application;
import android.content.res.Resources;

import com.bumptech.glide.RequestManager;
import com.c.d.a.g_2;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.seltatia.analytics.AnalyticsStorage;
import com.seltatia.analytics.SessionTracker;
import com.seltatia.api.MemoryCache;
import com.seltatia.api.PreferenceStore;
import com.seltatia.auth.SessionStore;
import com.seltatia.cache.FeedCache;
import com.seltatia.notifications.NotificationSubject;
import com.seltatia.remoteconfig.RemoteConfig;
import com.seltatia.statistics.StatisticsStore;
import com.seltatia.styles.LoadProgress;
import com.seltatia.styles.cache.StyleCache;
import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

/**
 * The app graph. The screens' components ask for its members under their own names (resources(),
 * feedCache(), ...): each of those serves the member that DaggerAppComponent implements.
 */
public interface AppComponent {

    void injectApplication(PrismaApplication prismaApplication);

    Resources getResources();

    Application getApplication();

    OkHttpClient getApiClient();

    OkHttpClient getAlternateApiClient();

    OkHttpClient getDefaultClient();

    OkHttpClient getUserClient();

    OkHttpClient getProcessingClient();

    OkHttpClient getAlternateProcessingClient();

    OkHttpClient getAnalyticsClient();

    OkHttpClient getAccountClient();

    OkHttpClient getPublicClient();

    Moshi getParser();

    PreferenceStore getContentStorage();

    RequestManager getImageLoader();

    StatisticsStore getSystemInfo();

    RemoteConfig getEventBus();

    BehaviorRelay<LoadProgress> getStyleStream();

    NotificationSubject getNotificationCenter();

    StyleCache getStylesRepository();

    SessionStore getAuthStorage();

    MemoryCache getContentCache();

    FeedCache getUserPreferences();

    SessionTracker getAnalytics();

    g_2 getNetworkSupport();

    AnalyticsStorage getAnalyticsStorage();

    default Resources resources() {
        return getResources();
    }

    default Application application() {
        return getApplication();
    }

    default OkHttpClient okHttpClient() {
        return getApiClient();
    }

    default BehaviorRelay<LoadProgress> loadProgressAction() {
        return getStyleStream();
    }

    default OkHttpClient client() {
        return getProcessingClient();
    }

    default OkHttpClient configClient() {
        return getPublicClient();
    }

    default OkHttpClient remoteSourceClient() {
        return getPublicClient();
    }

    default OkHttpClient downloaderClient() {
        return getDefaultClient();
    }

    default g_2 buildInfo() {
        return getNetworkSupport();
    }

    default StatisticsStore statisticsStore() {
        return getSystemInfo();
    }

    default MemoryCache memoryCache() {
        return getContentCache();
    }

    default OkHttpClient callFactory() {
        return getApiClient();
    }

    default SessionStore getSessionStore() {
        return getAuthStorage();
    }

    default OkHttpClient getHttpClient() {
        return getApiClient();
    }

    default Moshi getRefWatcher() {
        return getParser();
    }

    default FeedCache getFeedCache() {
        return getUserPreferences();
    }

    default BehaviorRelay<LoadProgress> styleStatusRelay() {
        return getStyleStream();
    }

    default OkHttpClient configApiClient() {
        return getUserClient();
    }

    default OkHttpClient pushApiClient() {
        return getApiClient();
    }

    default OkHttpClient stylesApiClient() {
        return getProcessingClient();
    }

    default Moshi apiConfig() {
        return getParser();
    }

    default StyleCache styleCache() {
        return getStylesRepository();
    }

    default SessionTracker sessionTracker() {
        return getAnalytics();
    }

    default RequestManager requestManager() {
        return getImageLoader();
    }

    default RequestManager imageManager() {
        return getImageLoader();
    }

    default OkHttpClient uploadHttpClient() {
        return getApiClient();
    }

    default OkHttpClient secondaryOkHttpClient() {
        return getAlternateApiClient();
    }

    default FeedCache cacheStorage() {
        return getUserPreferences();
    }

    default OkHttpClient retrofit() {
        return getApiClient();
    }

    default OkHttpClient httpClient() {
        return getApiClient();
    }

    default OkHttpClient apiClient() {
        return getApiClient();
    }

    default OkHttpClient rxClient() {
        return getAccountClient();
    }

    default Moshi bus() {
        return getParser();
    }

    default RequestManager imageLoader() {
        return getImageLoader();
    }

    default Moshi picasso() {
        return getParser();
    }

    default Moshi moshi() {
        return getParser();
    }

    default Moshi squareClient() {
        return getParser();
    }

    default NotificationSubject notificationSubject() {
        return getNotificationCenter();
    }

    default SessionStore sessionStore() {
        return getAuthStorage();
    }

    default FeedCache feedCache() {
        return getUserPreferences();
    }

    default RemoteConfig remoteConfig() {
        return getEventBus();
    }

    default PreferenceStore preferenceStore() {
        return getContentStorage();
    }

    default AnalyticsStorage analyticsStorage() {
        return getAnalyticsStorage();
    }
}
