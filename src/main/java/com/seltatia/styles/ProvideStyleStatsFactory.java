package com.seltatia.styles;

import com.core.net.HttpClient;
import com.core.cache.DiskCache;
import com.core.cache.FileStore;
import com.core.cache.ImageCache;
import com.seltatia.filestorage.FileStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies FileStore through the module. Each get() fetches FileStorage, ImageCache, HttpClient
 * and DiskCache from their providers in that order, which is the order the module expects.
 */
public final class ProvideStyleStatsFactory implements Factory<FileStore> {
    private final StyleModule module;

    private final Provider<FileStorage> provider;

    private final Provider<ImageCache> provider2;

    private final Provider<HttpClient> provider3;

    private final Provider<DiskCache> provider4;

    public ProvideStyleStatsFactory(StyleModule module, Provider<FileStorage> provider, Provider<ImageCache> provider2, Provider<HttpClient> provider3, Provider<DiskCache> provider4) {
        // Checked only with JVM assertions enabled; otherwise a null provider fails later, in
        // get().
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
    public FileStore get() {
        // A null result from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideFileStore(provider.get(), provider2.get(), provider3.get(), provider4.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FileStore> create(StyleModule module, Provider<FileStorage> provider, Provider<ImageCache> provider2, Provider<HttpClient> provider3, Provider<DiskCache> provider4) {
        return new ProvideStyleStatsFactory(module, provider, provider2, provider3, provider4);
    }
}
