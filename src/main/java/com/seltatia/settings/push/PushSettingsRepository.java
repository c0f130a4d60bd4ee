package com.seltatia.settings.push;

import com.seltatia.api2.PushApi;
import com.seltatia.api2.PushSettingsResponse;
import com.seltatia.util.Singleton;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Wraps the push API calls in Observables, so no request runs until something subscribes to them.
 */
public class PushSettingsRepository {

    private final PushApi storage;

    public PushSettingsRepository(PushApi storage) {
        this.storage = storage;
    }

    /**
     * Each subscription sends a new request. An exception thrown inside the callable arrives as
     * onError, not as a throw from this method.
     */
    public Observable<PushSettingsResponse> loadPushSettings() {
        return Observable.fromCallable(new Callable<PushSettingsResponse>() {
            @Override
            public PushSettingsResponse call() throws Exception {
                return storage.getPushSettings().execute().body();
            }
        });
    }

    /**
     * Emits one Singleton only after the update call returns without throwing. Subscribers get no
     * value back from the API.
     */
    public Observable<Singleton> savePushSetting(final String id, final boolean value) {
        return Observable.fromCallable(new Callable<Singleton>() {
            @Override
            public Singleton call() throws Exception {
                storage.updatePushSetting(id, value).execute();
                return Singleton.getInstance();
            }
        });
    }

}
