/*
 * Dagger factory holding one provider per input of the module's provideOfflineStyleLoader; it
 * keeps no built loader, so each get() makes a new module call and either returns its non-null
 * result or throws.
 */
package com.seltatia.styles;

import com.dradaza.OfflineModelCache;
import com.seltatia.styles.cache.SegmentationModelStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies OfflineStyleLoader through the module. Each get() fetches DeviceSupport,
 * StyleRepository, OfflineModelCache and SegmentationModelStorage again, in the module's parameter order.
 */
public final class ProvideStyleManagerFactory implements Factory<OfflineStyleLoader> {
    private final StyleModule module;

    private final Provider<DeviceSupport> provider;

    private final Provider<StyleRepository> provider2;

    private final Provider<OfflineModelCache> provider3;

    private final Provider<SegmentationModelStorage> provider4;

    /**
     * The asserts take effect only with assertions enabled; otherwise a null provider is first
     * noticed when get() calls it.
     */
    public ProvideStyleManagerFactory(StyleModule module, Provider<DeviceSupport> provider, Provider<StyleRepository> provider2, Provider<OfflineModelCache> provider3, Provider<SegmentationModelStorage> provider4) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
        assert provider2 != null;
        this.provider2 = provider2;
        assert provider3 != null;
        this.provider3 = provider3;
        assert provider4 != null;
        this.provider4 = provider4;
    }

    @Override
    public OfflineStyleLoader get() {
        // If any provider throws, the exception leaves get() before the module is called; a null
        // loader becomes a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideOfflineStyleLoader(provider.get(), provider2.get(), provider3.get(), provider4.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OfflineStyleLoader> create(StyleModule module, Provider<DeviceSupport> provider, Provider<StyleRepository> provider2, Provider<OfflineModelCache> provider3, Provider<SegmentationModelStorage> provider4) {
        return new ProvideStyleManagerFactory(module, provider, provider2, provider3, provider4);
    }
}
