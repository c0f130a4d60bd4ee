/*
 * Dagger factory for StyleManager: it holds six providers, and each get() pulls a PhotoEditor, an
 * ImageUploader, the api-package StyleDownloader, this package's StyleDownloader, a
 * StatisticsStore and a SyncService, then passes them in that order to the module's
 * provideStyleManager.
 */
package com.seltatia.styles;

import com.seltatia.editphoto.PhotoEditor;
import com.seltatia.statistics.StatisticsStore;
import com.seltatia.services.sync.SyncService;
import com.seltatia.styles.api.ImageUploader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideStyleLoaderFactory implements Factory<StyleManager> {
    private final StyleModule module;
    private final Provider<PhotoEditor> provider;
    private final Provider<ImageUploader> provider2;
    /**
     * Fully qualified because this package has its own StyleDownloader, which provider4 supplies;
     * the two are different classes.
     */
    private final Provider<com.seltatia.styles.api.StyleDownloader> provider3;
    private final Provider<StyleDownloader> provider4;
    private final Provider<StatisticsStore> provider5;
    private final Provider<SyncService> provider6;

    /**
     * Argument order matches the fields and the module call; provider3 and provider4 have
     * different generic types, so swapping them fails to compile.
     */
    public ProvideStyleLoaderFactory(StyleModule module, Provider<PhotoEditor> provider, Provider<ImageUploader> provider2,
                                     Provider<com.seltatia.styles.api.StyleDownloader> provider3, Provider<StyleDownloader> provider4,
                                     Provider<StatisticsStore> provider5, Provider<SyncService> provider6) {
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
        assert provider5 != null;
        this.provider5 = provider5;
        assert provider6 != null;
        this.provider6 = provider6;
    }

    @Override
    public StyleManager get() {
        // The providers are read left to right on every call and nothing is cached between get()
        // calls; a null from provideStyleManager raises a NullPointerException.
        return Preconditions.checkNotNull(
                module.provideStyleManager(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StyleManager> create(StyleModule module, Provider<PhotoEditor> provider, Provider<ImageUploader> provider2,
                                               Provider<com.seltatia.styles.api.StyleDownloader> provider3, Provider<StyleDownloader> provider4,
                                               Provider<StatisticsStore> provider5, Provider<SyncService> provider6) {
        return new ProvideStyleLoaderFactory(module, provider, provider2, provider3, provider4, provider5, provider6);
    }
}
