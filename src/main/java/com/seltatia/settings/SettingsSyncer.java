/*
 * Fetches remote app and ad configuration and writes both into AppSettings, tracking the start,
 * success or failure of each attempt. syncNow runs this on the calling thread and throws on
 * failure. syncInBackground defers the same work until subscription and runs it on the io
 * scheduler.
 */
package com.seltatia.settings;

import com.seltatia.api2.AdConfig;
import com.seltatia.api2.AppConfig;
import com.seltatia.api2.ConfigApi;
import com.seltatia.analytics.settings.ConfigLoadedEvent;
import com.seltatia.util.Singleton;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

public class SettingsSyncer {
    
    private ConfigApi api;
    private AppSettings settings;

    public SettingsSyncer(ConfigApi api, AppSettings settings) {
        this.api = api;
        this.settings = settings;
    }

    public void syncNow() throws Exception {
        performSync();
    }

    public Observable<Singleton> syncInBackground() {
        return Observable.fromCallable(new Callable<Singleton>() {
            public Singleton call() throws Exception {
                performSync();
                return Singleton.getInstance();
            }
        }).subscribeOn(Schedulers.io());
    }

    private void performSync() throws Exception {
        ConfigLoadedEvent configLoadedEvent = new ConfigLoadedEvent();
        try {
            configLoadedEvent.trackInitiation();
            // Both requests run synchronously through execute and in order. If the ad request
            // fails, the app config has already been applied and stays applied.
            AppConfig config = api.fetchConfig().execute().body();
            settings.applyRemoteSettings(config);
            AdConfig adConfig = api.fetchAdTypes().execute().body();
            settings.setAdsType(adConfig);
            configLoadedEvent.trackSuccess();
        } catch (Exception e) {
            // The failure is tracked and then rethrown, so both syncNow callers and Observable
            // subscribers still see the error.
            configLoadedEvent.trackFailure(e);
            throw e;
        }
    }
}
