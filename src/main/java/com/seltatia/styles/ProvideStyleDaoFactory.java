/*
 * Dagger factory that supplies SegmentationModelStorage by passing the PreferenceStore from its
 * provider to the module's provideDefaultStyleSource on each get().
 */
package com.seltatia.styles;

import com.seltatia.api.PreferenceStore;
import com.seltatia.styles.cache.SegmentationModelStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideStyleDaoFactory implements Factory<SegmentationModelStorage> {
    private final StyleModule module;

    private final Provider<PreferenceStore> provider;

    /**
     * Assertions are checked only when enabled at runtime, so null arguments are not reliably
     * rejected here.
     */
    public ProvideStyleDaoFactory(StyleModule module, Provider<PreferenceStore> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public SegmentationModelStorage get() {
        // A null result is replaced by a NullPointerException and never returned.
        return Preconditions.checkNotNull(
                module.provideDefaultStyleSource(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SegmentationModelStorage> create(StyleModule module, Provider<PreferenceStore> provider) {
        return new ProvideStyleDaoFactory(module, provider);
    }
}
