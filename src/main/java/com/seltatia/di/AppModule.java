/*
 * Dagger module that provides a BehaviorRelay of LoadProgress and a NotificationSubject. Neither
 * method has a scope annotation, so each call creates a new instance.
 */
package com.seltatia.di;

import com.seltatia.notifications.NotificationSubject;
import com.seltatia.styles.LoadProgress;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    @Provides
    com.jakewharton.rxrelay.BehaviorRelay<LoadProgress> provideCache() {
        return com.jakewharton.rxrelay.BehaviorRelay.create();
    }

    @Provides
    NotificationSubject provideNotifications() {
        return new NotificationSubject();
    }
}
