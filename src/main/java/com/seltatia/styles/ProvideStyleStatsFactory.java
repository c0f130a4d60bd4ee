/*
 * Dagger factory producing the OfflineModelCache through the module's provideFileStore; it stores
 * only the module and four providers and keeps no state between calls.
 */
package com.seltatia.styles;

import com.c.b.e_2;
import com.dradaza.ModelDownloader;
import com.dradaza.OfflineModelCache;
import com.dradaza.OfflineMetaStore;
import com.seltatia.filestorage.FileStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies OfflineModelCache through the module. Each get() fetches FileStorage, OfflineMetaStore, e_2
 * and ModelDownloader from their providers in that order, which is the order the module expects.
 */
public final class ProvideStyleStatsFactory implements Factory<OfflineModelCache> {
    private final StyleModule module;

    private final Provider<FileStorage> provider;

    private final Provider<OfflineMetaStore> provider2;

    private final Provider<e_2> provider3;

    private final Provider<ModelDownloader> provider4;

    /**
     * The asserts run only when assertions are enabled, so with them off a null provider fails
     * later, inside get().
     */
    public ProvideStyleStatsFactory(StyleModule module, Provider<FileStorage> provider, Provider<OfflineMetaStore> provider2, Provider<e_2> provider3, Provider<ModelDownloader> provider4) {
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
    public OfflineModelCache get() {
        // Because the providers are called inside get(), their values are obtained only when an
        // OfflineModelCache is requested, never at construction; a null from provideFileStore
        // throws a NullPointerException.
        return Preconditions.checkNotNull(
                module.provideFileStore(provider.get(), provider2.get(), provider3.get(), provider4.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static counterpart of the constructor, returning the factory typed as
     * Factory<OfflineModelCache>.
     */
    public static Factory<OfflineModelCache> create(StyleModule module, Provider<FileStorage> provider, Provider<OfflineMetaStore> provider2, Provider<e_2> provider3, Provider<ModelDownloader> provider4) {
        return new ProvideStyleStatsFactory(module, provider, provider2, provider3, provider4);
    }
}
