package com.seltatia.di;

import com.seltatia.notifications.NotificationSubject;
import com.seltatia.styles.LoadProgress;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    /**
     * Unscoped, so this runs on every injection.
     */
    @Provides
    com.b.a.a_2<LoadProgress> provideCache() {
        return com.b.a.a_2.a();
    }

    /**
     * Unscoped, so each injection gets a new NotificationSubject.
     */
    @Provides
    NotificationSubject provideNotifications() {
        return new NotificationSubject();
    }
}
