package com.seltatia;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.seltatia.analytics.AnalyticsService;
import com.seltatia.analytics.AnalyticsStorage;
import com.seltatia.analytics.AppAnalytics;
import com.seltatia.analytics.SessionTracker;
import com.seltatia.analytics.backends.CrashlyticsEventSink;
import com.seltatia.analytics.backends.FacebookEventSink;
import com.seltatia.analytics.backends.FirebaseEventSink;
import com.seltatia.analytics.backends.ServerEventSink;
import com.seltatia.analytics.lifecycle.ApplicationInstallLogger;
import com.seltatia.deviceinfo.DeviceInfo;
import com.seltatia.install.InstallTracker;
import com.seltatia.logging.FirebaseCrashTree;
import com.seltatia.services.bootstrap.BootstrapIntentService;

import rx.functions.Action1;
import timber.log.Timber;

/**
 * Builds the app graph at start and hands it to the screens and services.
 */
public class PrismaApplication extends Application {
    private static PrismaApplication instance;

    SessionTracker sessionTracker;
    AnalyticsStorage queuedStorage;
    AnalyticsStorage remoteStorage;
    DeviceInfo deviceInfo;

    private AppComponent appComponent;
    private final NotificationSettings notificationSettings = new NotificationSettings();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerAppComponent.builder().applicationModule(new ApplicationModule(this)).build();
        appComponent.injectApplication(this);
        AppAnalytics.initialize(deviceInfo);
        AppAnalytics.getInstance().addListener(new ServerEventSink(queuedStorage));
        AppAnalytics.getInstance().addListener(new ServerEventSink(remoteStorage));
        AppAnalytics.getInstance().addListener(new FirebaseEventSink(this));
        // The SDK's own init provider does this before onCreate on a device; a host without
        // content providers needs it here (a second call does nothing).
        FacebookSdk.sdkInitialize(this);
        AppAnalytics.getInstance().addListener(new FacebookEventSink(this));
        AppAnalytics.getInstance().addListener(new CrashlyticsEventSink());
        Timber.plant(new FirebaseCrashTree());
        // The stored events go out in one batch each time the app leaves the foreground.
        notificationSettings.observe().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean foreground) {
                if (!foreground) {
                    AnalyticsService.start(PrismaApplication.this);
                }
            }
        });
        new ApplicationInstallLogger().logInstallOrUpdate(new InstallTracker(this, deviceInfo).determineInstallState());
        BootstrapIntentService.start(this);
    }

    public static PrismaApplication getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent(Context context) {
        return ((PrismaApplication) context.getApplicationContext()).appComponent;
    }

    public static AppComponent getPrismaComponent(Context context) {
        return getAppComponent(context);
    }

    public static NotificationSettings getNotificationSettings(Context context) {
        return ((PrismaApplication) context.getApplicationContext()).notificationSettings;
    }

    public static NotificationSettings getActivityTracker(Activity activity) {
        return getNotificationSettings(activity);
    }
}
