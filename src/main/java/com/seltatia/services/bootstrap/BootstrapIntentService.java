/*
 * Runs a one-shot startup sequence on the IntentService worker thread. It builds a
 * DaggerBootstrapComponent from the application's AppComponent and injects the six fields. It then
 * refreshes the session, syncs settings, refreshes styles, starts StylesLoadAndroidService,
 * uploads the push token, subscribes to location updates and sets Firebase Performance collection
 * from a remote config flag. All steps run in that order inside one try block, so an exception
 * from any step skips every later step and is only logged.
 */
package com.seltatia.services.bootstrap;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.perf.FirebasePerformance;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.SessionTracker;
import com.seltatia.location.Coordinates;
import com.seltatia.location.LocationHelper;
import com.seltatia.notifications.TokenUploader;
import com.seltatia.remoteconfig.RemoteConfig;
import com.seltatia.rx.ErrorSubscriber;
import com.seltatia.services.styles.StylesLoadAndroidService;
import com.seltatia.settings.SettingsSyncer;
import com.seltatia.styles.StyleRepository;
import timber.log.Timber;

import javax.inject.Inject;

public class BootstrapIntentService extends IntentService {

    @Inject SettingsSyncer settingsSyncer;
    @Inject StyleRepository styleRepository;
    @Inject TokenUploader tokenUploader;
    @Inject LocationHelper locationHelper;
    @Inject SessionTracker sessionTracker;
    @Inject RemoteConfig remoteConfig;

    /**
     * The string names the IntentService worker thread.
     */
    public BootstrapIntentService() {
        super("bootstrap_intent_service");
    }

    public static void start(Context context) {
        context.startService(new Intent(context, BootstrapIntentService.class));
    }

    @Override protected void onHandleIntent(Intent intent) {

        try {
            // Injection must come first: every field is null until this call returns, and each
            // later step reads one of them.
            DaggerBootstrapComponent.builder()
                    .appComponent(PrismaApplication.getAppComponent(this))
                    .bootstrapModule(new BootstrapModule())
                    .build()
                    .inject(this);

            sessionTracker.refreshSession();

            settingsSyncer.syncNow();
            styleRepository.refresh();
            StylesLoadAndroidService.start(this);
            tokenUploader.uploadTokenAsync();

            // Values are only logged; errors from the stream are delivered to onError below
            // instead of being thrown at this call.
            locationHelper.observeLocation()
                    .subscribe(new ErrorSubscriber<Coordinates>() {
                        @Override
                        public void onNext(final Coordinates coordinates) {
                            super.onNext(coordinates);
                            // Null coordinates still go to super, but produce no log line.
                            if (coordinates != null) {
                                Timber.d("location warm up:" + coordinates.latitude + ":" + coordinates.longitude);
                            }
                        }

                        @Override
                        public void onError(final Throwable e) {
                            super.onError(e);
                            Timber.e(e, "failed to warmup location");
                        }
                    });

            // The flag is applied on every run, both when true and when false, so collection
            // follows the current config value instead of keeping its previous setting.
            if (remoteConfig.getBooleanValue("firebase_performance")) {
                FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true);
            } else {
                FirebasePerformance.getInstance().setPerformanceCollectionEnabled(false);
            }
        } catch (Exception e) {
            // Only Exception is caught, so Errors still propagate; no step is retried.
            Timber.e(e, "failed to bootstrap");
        }

    }
}
