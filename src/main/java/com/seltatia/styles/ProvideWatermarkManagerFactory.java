/*
 * Dagger factory that supplies WatermarkLoader via the module's provideStyleMetadata, feeding it a
 * FileDownloader and a FileStorage, the same two types WatermarkLoader's constructor takes.
 */
package com.seltatia.styles;

import com.seltatia.api2.FileDownloader;
import com.seltatia.filestorage.FileStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideWatermarkManagerFactory implements Factory<WatermarkLoader> {
    private final StyleModule module;

    private final Provider<FileDownloader> provider;

    private final Provider<FileStorage> provider2;

    public ProvideWatermarkManagerFactory(StyleModule module, Provider<FileDownloader> provider, Provider<FileStorage> provider2) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
        assert provider2 != null;
        this.provider2 = provider2;
    }

    @Override
    public WatermarkLoader get() {
        // The FileDownloader is read before the FileStorage, matching the module's parameter
        // order, and a fresh module call is made each time; a null result becomes a
        // NullPointerException.
        return Preconditions.checkNotNull(
                module.provideStyleMetadata(provider.get(), provider2.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WatermarkLoader> create(StyleModule module, Provider<FileDownloader> provider, Provider<FileStorage> provider2) {
        return new ProvideWatermarkManagerFactory(module, provider, provider2);
    }
}
