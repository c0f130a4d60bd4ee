/*
 * Dagger factory that supplies this package's StyleDownloader through the module's
 * provideStyleDownloader, combining a DeviceSupport, a g_2 and an OfflineModelCache on every call;
 * nothing built is kept.
 */
package com.seltatia.styles;

import com.dradaza.OfflineModelCache;
import com.c.d.a.g_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies StyleDownloader through the module. Each get() asks all three providers again, in
 * DeviceSupport, g_2, OfflineModelCache order, matching the module's parameter order.
 */
public final class ProvideWatermarkRepositoryFactory implements Factory<StyleDownloader> {
    private final StyleModule module;

    private final Provider<DeviceSupport> provider;

    private final Provider<g_2> provider2;

    private final Provider<OfflineModelCache> provider3;

    /**
     * The asserts check for null only when assertions are enabled.
     */
    public ProvideWatermarkRepositoryFactory(StyleModule module, Provider<DeviceSupport> provider, Provider<g_2> provider2, Provider<OfflineModelCache> provider3) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
        assert provider2 != null;
        this.provider2 = provider2;
        assert provider3 != null;
        this.provider3 = provider3;
    }

    @Override
    public StyleDownloader get() {
        // Any exception from a provider or from the module escapes get(); a null return becomes a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideStyleDownloader(provider.get(), provider2.get(), provider3.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static counterpart of the constructor, returning the factory typed as
     * Factory<StyleDownloader>.
     */
    public static Factory<StyleDownloader> create(StyleModule module, Provider<DeviceSupport> provider, Provider<g_2> provider2, Provider<OfflineModelCache> provider3) {
        return new ProvideWatermarkRepositoryFactory(module, provider, provider2, provider3);
    }
}
