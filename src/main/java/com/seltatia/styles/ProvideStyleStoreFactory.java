/*
 * Dagger factory that supplies DailyStylesRepository by passing the PreferenceStore from its
 * provider to the module's provideDailyStylesRepository on each get().
 */
package com.seltatia.styles;

import com.seltatia.api.PreferenceStore;
import com.seltatia.styles.cache.DailyStylesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideStyleStoreFactory implements Factory<DailyStylesRepository> {
    private final StyleModule module;

    private final Provider<PreferenceStore> provider;

    public ProvideStyleStoreFactory(StyleModule module, Provider<PreferenceStore> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public DailyStylesRepository get() {
        // checkNotNull makes a null module result fail at once with a NullPointerException
        // carrying this message.
        return Preconditions.checkNotNull(
                module.provideDailyStylesRepository(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DailyStylesRepository> create(StyleModule module, Provider<PreferenceStore> provider) {
        return new ProvideStyleStoreFactory(module, provider);
    }
}
