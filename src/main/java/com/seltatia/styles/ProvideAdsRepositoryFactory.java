/*
 * Dagger factory that supplies a PluginFactory by passing the PhotoEditor from its provider into
 * the module's provideAdsConfig on every get(); it keeps no built instance, so each get() calls
 * the module again.
 */
package com.seltatia.styles;

import com.seltatia.editphoto.PhotoEditor;
import com.seltatia.styles.ads.PluginFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAdsRepositoryFactory implements Factory<PluginFactory> {
    private final StyleModule module;
    private final Provider<PhotoEditor> provider;

    public ProvideAdsRepositoryFactory(StyleModule module, Provider<PhotoEditor> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public PluginFactory get() {
        // checkNotNull turns a null from provideAdsConfig into a NullPointerException carrying
        // this message, so get() never returns null.
        return Preconditions.checkNotNull(
                module.provideAdsConfig(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PluginFactory> create(StyleModule module, Provider<PhotoEditor> provider) {
        return new ProvideAdsRepositoryFactory(module, provider);
    }
}
