/*
 * Dagger factory that turns the Application into an OfflineMetaStore through the module's
 * provideImageCache; it stores no result, so every get() makes a fresh module call.
 */
package com.seltatia.styles;

import android.app.Application;

import com.dradaza.OfflineMetaStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies OfflineMetaStore through the module, built from the Application fetched on each get().
 */
public final class ProvideStyleCacheFactory implements Factory<OfflineMetaStore> {
    private final StyleModule module;
    private final Provider<Application> application;

    public ProvideStyleCacheFactory(StyleModule module, Provider<Application> application) {
        assert module != null;
        this.module = module;
        assert application != null;
        this.application = application;
    }

    @Override
    public OfflineMetaStore get() {
        // A null from provideImageCache is never passed on: checkNotNull throws a
        // NullPointerException with this message instead.
        return Preconditions.checkNotNull(
                module.provideImageCache(application.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OfflineMetaStore> create(StyleModule module, Provider<Application> application) {
        return new ProvideStyleCacheFactory(module, application);
    }
}
