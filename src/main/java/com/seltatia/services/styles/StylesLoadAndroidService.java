/*
 * Service that runs one offline style load per instance. onCreate injects its fields through
 * DaggerStylesLoadComponent and subscribes to OfflineStyleLoader.loadStyles on the computation
 * scheduler. Each LoadProgress is pushed into the injected relay, and when the stream completes or
 * fails the service stops itself. onDestroy unsubscribes, so a service destroyed early stops
 * forwarding progress.
 */
package com.seltatia.services.styles;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.seltatia.PrismaApplication;
import com.seltatia.deviceinfo.DeviceInfo;
import com.seltatia.rx.ErrorSubscriber;
import com.seltatia.styles.LoadProgress;
import com.seltatia.styles.OfflineStyleLoader;
import timber.log.Timber;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class StylesLoadAndroidService extends Service {

    /**
     * Starts empty so onDestroy can unsubscribe even if onCreate threw before loadStyles assigned
     * it.
     */
    private Subscription subscription = Subscriptions.empty();
    @Inject OfflineStyleLoader offlineStyleLoader;
    @Inject DeviceInfo deviceInfo;
    @Inject com.jakewharton.rxrelay.BehaviorRelay<LoadProgress> progressAction;

    public static void start(Context context) {
        context.startService(new Intent(context, StylesLoadAndroidService.class));
    }

    /**
     * Loading starts here, not in onStartCommand, so start calls made while the service is running
     * do not begin a second load.
     */
    @Override public void onCreate() {
        super.onCreate();

        Timber.d("onCreate");

        DaggerStylesLoadComponent.builder()
                .appComponent(PrismaApplication.getAppComponent(this))
                .build()
                .inject(this);

        loadStyles();
    }

    private void loadStyles() {

        subscription = offlineStyleLoader.loadStyles()
                .subscribeOn(Schedulers.computation())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        Timber.d("stop service");
                        StylesLoadAndroidService.this.stopSelf();
                    }
                })
                .doOnNext(new Action1<LoadProgress>() {
                    @Override
                    public void call(LoadProgress progress) {
                        progressAction.call(progress);
                    }
                })
                .subscribe(new ErrorSubscriber<LoadProgress>());
    }

    /**
     * START_NOT_STICKY: if the process is killed, the system does not restart the service, so an
     * interrupted load is not resumed.
     */
    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("onStartCommand");
        return START_NOT_STICKY;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        subscription.unsubscribe();
        Timber.d("onDestroy");
    }

    @Override public IBinder onBind(Intent intent) {
        return null;
    }
}
