/*
 * Dagger factory that asks AppModule for a NotificationSubject on each get call and throws when
 * the module returns null.
 */
package com.seltatia.di;

import com.seltatia.notifications.NotificationSubject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideNotificationsFactory implements Factory<NotificationSubject> {
    private final AppModule module;

    public AppModule_ProvideNotificationsFactory(AppModule module) {
        // The assert runs only when assertions are enabled; otherwise a null module fails on the
        // first get.
        assert module != null;
        this.module = module;
    }

    public NotificationSubject get() {
        return Preconditions.checkNotNull(
            module.provideNotifications(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NotificationSubject> create(AppModule module) {
        return new AppModule_ProvideNotificationsFactory(module);
    }
}
