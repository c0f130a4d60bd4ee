/*
 * Wraps the push-settings API calls in Observables for the settings screen: one load of every
 * setting and one update of a single setting by id. Both wait to make their network call until
 * something subscribes, so the caller chooses the thread.
 */
package com.seltatia.settings.push;

import com.seltatia.api2.PushApi;
import com.seltatia.api2.PushSettingsResponse;
import com.seltatia.util.Singleton;

import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;

public class PushSettingsRepository {

    private final PushApi pushApi;

    public PushSettingsRepository(PushApi pushApi) {
        this.pushApi = pushApi;
    }

    /**
     * Unlike savePushSetting, this passes the response body on without looking at the status code,
     * as the single emitted value.
     */
    public Observable<PushSettingsResponse> loadPushSettings() {
        return Observable.fromCallable(new Callable<PushSettingsResponse>() {
            @Override
            public PushSettingsResponse call() throws Exception {
                return pushApi.getPushSettings().execute().body();
            }
        });
    }

    /**
     * Emits one Singleton only after the update call returns a successful status. Subscribers get no
     * value back from the API.
     */
    public Observable<Singleton> savePushSetting(final String id, final boolean value) {
        return Observable.fromCallable(new Callable<Singleton>() {
            @Override
            public Singleton call() throws Exception {
                // A non-success status becomes an IOException, which reaches subscribers as
                // onError instead of onNext.
                if (!pushApi.updatePushSetting(id, value).execute().isSuccessful()) {
                    throw new IOException("Push setting update failed");
                }
                return Singleton.getInstance();
            }
        });
    }

}
