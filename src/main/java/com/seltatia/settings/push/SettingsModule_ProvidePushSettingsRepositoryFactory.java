/*
 * Adapts SettingsModule's provider method to a Factory. Each get() asks the PushApi provider for
 * an instance, passes it to the module and rejects a null result.
 */
package com.seltatia.settings.push;

import com.seltatia.api2.PushApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidePushSettingsRepositoryFactory implements Factory<PushSettingsRepository> {
    private final SettingsModule module;
    private final Provider<PushApi> storageProvider;

    public SettingsModule_ProvidePushSettingsRepositoryFactory(SettingsModule module, Provider<PushApi> storageProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
        // stored as they are.
        assert module != null;
        this.module = module;
        assert storageProvider != null;
        this.storageProvider = storageProvider;
    }

    @Override
    public PushSettingsRepository get() {
        // Nothing is cached, so every get() builds a fresh repository. A null from the module
        // throws NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.providePushSettingsRepository(this.storageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PushSettingsRepository> create(SettingsModule module, Provider<PushApi> storageProvider) {
        return new SettingsModule_ProvidePushSettingsRepositoryFactory(module, storageProvider);
    }
}
