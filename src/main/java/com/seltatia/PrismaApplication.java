package com.seltatia;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.seltatia.analytics.AnalyticsStorage;
import com.seltatia.analytics.AppAnalytics;
import com.seltatia.analytics.SessionTracker;
import com.seltatia.analytics.lifecycle.ApplicationInstallLogger;
import com.seltatia.deviceinfo.DeviceInfo;
import com.seltatia.install.InstallTracker;
import com.seltatia.services.bootstrap.BootstrapIntentService;

/**
 * Builds the app graph at start and hands it to the screens and services.
 */
public class PrismaApplication extends Application {
    private static PrismaApplication instance;

    SessionTracker analytics;
    AnalyticsStorage session;
    AnalyticsStorage preferences;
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
